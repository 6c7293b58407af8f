/*
 * Binds each IxdaVioBean to a grid cell: the marker's visibility follows openSwitch, and the icon
 * is loaded by Glide from iconUrl. Glide is given the application context, so image loads are not
 * tied to this screen's lifecycle.
 */
package com.dradanor.orunningplus.function.ixdaVio

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.IxdaVioBean

/**
 * Grid of IxdaVioBean items. The marker shows only for items whose open switch is on.
 */
class IxdaVioAdapter(i: Int, data: MutableList<IxdaVioBean>) :
    BaseQuickAdapter<IxdaVioBean, BaseViewHolder>(i, data) {
    override fun convert(helper: BaseViewHolder, item: IxdaVioBean) {
        var ixdaVioItem = helper.getView<ImageView>(R.id.iv_img_sport_push)
        val ivIxdaVio = helper.getView<ImageView>(R.id.iv_sport_push)
        if (item != null && item.openSwitch){
            ivIxdaVio?. visibility = View.VISIBLE
        }else{
            ivIxdaVio?. visibility = View.GONE
        }
        if (ixdaVioItem != null) {
            // A null iconUrl gives Glide a null model, so the cell keeps showing the
            // reminder_delete placeholder.
            Glide.with(OSportApplication.getContext()).load(if (item.iconUrl == null) null else item.iconUrl)
                .placeholder(R.mipmap.reminder_delete).into(ixdaVioItem)
        }
    }
}
