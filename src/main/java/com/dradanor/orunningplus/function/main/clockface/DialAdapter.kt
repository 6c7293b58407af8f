/*
 * Binds LocalDialBean items in a list and shows each dial's preview from its dialPreviewPath
 * through Glide. Taps on the start button and on the card are reported as child clicks to the
 * adapter's child click listener.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.LocalDialBean

import com.bumptech.glide.Glide
import app.util.AppLogger

/**
 * 表盘Adapter
 */
class DialAdapter(dialList: Int, data: MutableList<LocalDialBean>) :
    BaseQuickAdapter<LocalDialBean, BaseViewHolder>(dialList, data) {
    init {
        addChildClickViewIds(R.id.adb_start, R.id.card_dial_item)
    }

    override fun convert(helper: BaseViewHolder, localDialBean: LocalDialBean) {
        if (localDialBean != null) {
            val imageView = helper.getView<ImageView>(R.id.img_watch_face_item_preview)
            AppLogger.log("DialAdapter ${localDialBean.dialPreviewPath}")
            // Loads with the application context, so the request is not tied to the hosting
            // screen's lifecycle; the placeholder shows until the image arrives.
            Glide.with(OSportApplication.getContext()).load(
                localDialBean.dialPreviewPath
            )
                .placeholder(R.mipmap.reminder_delete)
                .into(imageView)
        }

    }
}
