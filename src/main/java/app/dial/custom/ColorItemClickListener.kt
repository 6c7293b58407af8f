package app.dial.custom

import android.view.View
import app.dial.design.DialColorItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.dialNewDesign.DirectionFragment

/** The element page's colour row: the tapped colour becomes the chosen one and goes to the element. */
class ColorItemClickListener(
    private val colorItems: List<DialColorItem>,
    private val directionFragment: DirectionFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        colorItems.forEach { it.selected = false }
        colorItems[position].selected = true
        directionFragment.currentIndex = position
        adapter.notifyDataSetChanged()
        directionFragment.onStepChanged?.invoke(colorItems[position].colorInt)
    }
}
