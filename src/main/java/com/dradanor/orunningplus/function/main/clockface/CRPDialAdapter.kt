/*
 * Binds watch-face store entries from the CRP device SDK into a list that supports load-more
 * paging. Each row loads its preview image with Glide, and taps on the start button or the card go
 * to the adapter's child-click listener.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo
import com.dradanor.orunningplus.OSportApplication

class CRPDialAdapter(layoutResId: Int, data: MutableList<CRPWatchFaceStoreInfo.WatchFaceBean>) : BaseQuickAdapter<CRPWatchFaceStoreInfo.WatchFaceBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    init {
        // Registering these ids makes the base adapter send taps on them to its child-click
        // listener, so a caller tells the start button from the card by view id.
        addChildClickViewIds(R.id.adb_start, R.id.card_dial_item)
    }


    override fun convert(helper: BaseViewHolder, item: CRPWatchFaceStoreInfo.WatchFaceBean) {
        val dialImageView = helper.getView<ImageView>(R.id.img_watch_face_item_preview)
        item?.apply {
            // Glide is bound to the application context rather than an activity, and the
            // placeholder stays visible until the preview loads.
            Glide.with(OSportApplication.getContext()).load(preview).placeholder(R.mipmap.reminder_delete).into(dialImageView)
        }
    }

}
