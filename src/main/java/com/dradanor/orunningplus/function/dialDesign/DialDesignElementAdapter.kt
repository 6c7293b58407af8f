package com.dradanor.orunningplus.function.dialDesign

import app.dial.design.DialElementInfo
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The data elements the legacy designer offers; a picked one shows selected. */
class DialDesignElementAdapter(data: MutableList<DialElementInfo>) :
    BaseQuickAdapter<DialElementInfo, BaseViewHolder>(R.layout.item_dial_design_element_choice, data) {

    override fun convert(holder: BaseViewHolder, item: DialElementInfo) {
        holder.setText(R.id.tv_dial_design_element_name, item.name)
        holder.itemView.isSelected = item.selected
    }
}
