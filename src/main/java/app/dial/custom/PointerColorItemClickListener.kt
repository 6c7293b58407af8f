package app.dial.custom

import android.view.View
import app.dial.design.DialColorItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.PointerFragment

/** The pointer page's colour row: the tapped colour tints the second hand (the first, "no colour", clears it). */
class PointerColorItemClickListener(
    private val colors: List<DialColorItem>,
    private val scaleAdapter: DialScaleAdapter,
    private val pointerFragment: PointerFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        colors.forEach { it.selected = false }
        colors[position].selected = true
        scaleAdapter.notifyDataSetChanged()
        val activity = pointerFragment.activity as? CustomDialActivity ?: return
        activity.pointerSecondColor = if (colors[position].serial == 0) 0 else colors[position].colorInt
        activity.applyPointers()
    }
}
