/*
 * Binds each ItemSelectBean to a background-picker cell, showing its image with a check mark
 * visible only while the item is selected; any non-ItemSelectBean item makes the cast throw.
 */
package com.dradanor.orunningplus.function.plan.share

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.ItemSelectBean

class PlanShareBgAdapter(layoutResId: Int, data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ItemSelectBean
        holder.apply {
            setImageResource(R.id.img_plan_share_bg,item.viewId)
            setVisible(R.id.img_plan_share_select,item.selected)
        }
    }
}
