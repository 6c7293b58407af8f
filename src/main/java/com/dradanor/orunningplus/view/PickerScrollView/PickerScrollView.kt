package com.dradanor.orunningplus.view.PickerScrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.view.WheelView

/**
 * A scrolling picker of texts (the start-sport settings' goal values): [setData] shows a list,
 * [setSelected] scrolls to a value, and the select listener hears the value the user stops on.
 */
class PickerScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnSelectListener {
        fun onSelect(text: String)
    }

    private val wheel = WheelView(context)
    private var data: List<String> = emptyList()
    private var selectListener: OnSelectListener? = null

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        wheel.setOnItemSelectedListener { index ->
            data.getOrNull(index)?.let { selectListener?.onSelect(it) }
        }
    }

    fun setData(list: List<String>) {
        data = list
        wheel.adapter = ArrayWheelAdapter(list)
        wheel.currentItem = 0
        wheel.invalidate()
    }

    fun setSelected(text: String) {
        val index = data.indexOf(text)
        if (index >= 0) {
            wheel.currentItem = index
            wheel.invalidate()
        }
    }

    /** The value shown in the middle. */
    fun getSelected(): String? = data.getOrNull(wheel.currentItem)

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }
}
