package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dradanor.orunningplus.base.BaseActivity

/**
 * A row of tabs (e.g. week / month / year): tapping one selects it and tells the listener its
 * position.
 */
class SelectBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the position of the tab tapped. */
    fun interface OnClickListener {
        fun onClick(position: Int)
    }

    private var listener: OnClickListener? = null
    var selectedPosition = 0
        private set
    var selectedColor = Color.parseColor("#00C996")
    /** The other tabs: the theme's grey text (grey without a theme). */
    var normalColor = BaseActivity.themeColor()?.grayTextColor.let { if (it.isNullOrEmpty()) Color.GRAY else Color.parseColor(it) }

    init {
        orientation = HORIZONTAL
    }

    /** One tab per string resource. */
    fun setText(vararg resIds: Int) {
        removeAllViews()
        resIds.forEachIndexed { i, id ->
            addView(TextView(context).apply {
                setText(id)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { select(i) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    fun select(position: Int) {
        selectedPosition = position
        refresh()
        listener?.onClick(position)
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == selectedPosition) selectedColor else normalColor)
        }
    }
}
