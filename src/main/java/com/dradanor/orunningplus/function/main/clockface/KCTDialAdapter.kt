package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valbelia.bluetooth.bean.CustomClockDialItem

import app.clockface.dial.DialPreviewLoader

import m.d.v_2

/**
 * 表盘Adapter
 */
class KCTDialAdapter(dialList: Int, data: List<CustomClockDialItem?>) :
    BaseQuickAdapter<CustomClockDialItem, BaseViewHolder>(dialList, data) {
    override fun convert(helper: BaseViewHolder?, customClockDialItem: CustomClockDialItem?) {
        val imageView = helper!!.b(R.id.img_watch_face_item_preview) as ImageView
        // Click listeners are registered before the null check, so null items get them too.
        helper.a(R.id.adb_start, R.id.card_dial_item)
        if (customClockDialItem != null) {
            // DialPreviewLoader builds the preview, and the emitted bitmap is set on the image
            // view captured for this bind.
            v_2.create(DialPreviewLoader(this, customClockDialItem))
                .subscribeOn(m.d.w0.a.e)
                .observeOn(m.d.m0.b.a.b())
                .subscribe { bitmap -> imageView.setImageBitmap(bitmap) }
        }

    }

}
