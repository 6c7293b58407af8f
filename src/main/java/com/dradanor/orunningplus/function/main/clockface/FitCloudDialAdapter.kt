package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DialFitCloudBean

import h.g.a.b_2

/**
 * 表盘Adapter
 */
class FitCloudDialAdapter(dialList: Int, data: List<DialFitCloudBean.DataBean?>) :
    BaseQuickAdapter<DialFitCloudBean.DataBean, BaseViewHolder>(dialList, data) {
    override fun convert(helper: BaseViewHolder?, dataListTootean: DialFitCloudBean.DataBean?) {
        val imageView = helper!!.b(R.id.img_watch_face_item_preview) as ImageView
        // Click listeners on both children are registered even when the item is null.
        helper.a(R.id.adb_start, R.id.card_dial_item)
        if (dataListTootean != null) {
            var imgUrl = dataListTootean.imgUrl
            if(!imgUrl.startsWith("https")){
                imgUrl = StringBuilder("https").append(imgUrl.subSequence(4, imgUrl.length)).toString()
            }
            b_2.e(OSportApplication.getContext())
                .o(imgUrl)
                .f(R.mipmap.reminder_delete)
                .B(imageView)
        }

    }
}
