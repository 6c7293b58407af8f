package com.dradanor.orunningplus.function.dialDesign

import android.view.View
import app.dial.design.DialColorItem
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row or grid of designer choices (colours, scales, pointers): each cell shows its frame
 * (pic_select when chosen, else pic_no), its picture (pic_color) and the second hand
 * (pic_highColor) when it has one.
 */
class DialScaleAdapter(layoutResId: Int, data: List<DialColorItem>) :
    BaseQuickAdapter<DialColorItem, BaseViewHolder>(layoutResId, data as MutableList<DialColorItem>) {

    override fun convert(holder: BaseViewHolder, item: DialColorItem) {
        val frame = if (item.selected) item.pic_select else item.pic_no
        if (frame != 0) holder.setImageResource(R.id.img_dial_design_item_bg, frame)
        else holder.setImageDrawable(R.id.img_dial_design_item_bg, null)
        holder.setImageResource(R.id.img_dial_design_item_icon1, item.pic_color)
        holder.getView<View>(R.id.img_dial_design_item_icon2).visibility =
            if (item.pic_highColor != 0) View.VISIBLE else View.GONE
        if (item.pic_highColor != 0) holder.setImageResource(R.id.img_dial_design_item_icon2, item.pic_highColor)
    }
}
