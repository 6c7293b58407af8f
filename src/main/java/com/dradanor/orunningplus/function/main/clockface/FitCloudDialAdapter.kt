/*
 * Binds FitCloud dial entries in a list and loads each preview from the entry's imgUrl through
 * Glide, after forcing the URL to start with https. Taps on the start button and on the card are
 * reported as child clicks.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DialFitCloudBean

import com.bumptech.glide.Glide

/**
 * 表盘Adapter
 */
class FitCloudDialAdapter(dialList: Int, data: MutableList<DialFitCloudBean.DataBean>) :
    BaseQuickAdapter<DialFitCloudBean.DataBean, BaseViewHolder>(dialList, data) {
    init {
        addChildClickViewIds(R.id.adb_start, R.id.card_dial_item)
    }

    override fun convert(helper: BaseViewHolder, dataListTootean: DialFitCloudBean.DataBean) {
        val imageView = helper.getView<ImageView>(R.id.img_watch_face_item_preview)
        if (dataListTootean != null) {
            // A null URL becomes empty; that skips the rewrite and the empty string is loaded as
            // is.
            var imgUrl = dataListTootean.imgUrl.orEmpty()
            if(!imgUrl.startsWith("https") && imgUrl.length >= 4){
                imgUrl = StringBuilder("https").append(imgUrl.subSequence(4, imgUrl.length)).toString()
            }
            Glide.with(OSportApplication.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.reminder_delete)
                .into(imageView)
        }

    }
}
