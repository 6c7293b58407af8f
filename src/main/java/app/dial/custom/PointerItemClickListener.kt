package app.dial.custom

import android.view.View
import app.dial.design.DialColorItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.PointerFragment

/**
 * The pointer page's grid: the tapped style becomes the chosen one; its hour and second hands
 * (from pointerItems at the same position) go on the dial.
 */
class PointerItemClickListener(
    private val items: List<DialColorItem>,
    private val scaleAdapter: DialScaleAdapter,
    private val pointerFragment: PointerFragment,
    private val pointerItems: List<DialColorItem>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        items.forEach { it.selected = false }
        items[position].selected = true
        scaleAdapter.notifyDataSetChanged()
        val activity = pointerFragment.activity as? CustomDialActivity ?: return
        val pointer = pointerItems[position]
        activity.pointerSerial = pointer.serial
        activity.hourPointerBitmap = activity.decodeArt(pointer.pic_color)
        activity.secondPointerBitmap = activity.decodeArt(pointer.pic_highColor)
        activity.applyPointers()
    }
}
