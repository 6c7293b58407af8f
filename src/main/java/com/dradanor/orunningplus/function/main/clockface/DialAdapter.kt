package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.LocalDialBean

import h.g.a.b_2
import app.util.AppLogger

/**
 * 表盘Adapter
 */
class DialAdapter(dialList: Int, data: List<LocalDialBean?>) :
    BaseQuickAdapter<LocalDialBean, BaseViewHolder>(dialList, data) {
    /**
     * A null item binds nothing, so the row keeps whatever it last showed.
     */
    override fun convert(helper: BaseViewHolder?, localDialBean: LocalDialBean?) {
        if (localDialBean != null) {
            val imageView = helper!!.b(R.id.img_watch_face_item_preview) as ImageView
            AppLogger.log("DialAdapter ${localDialBean.getDialPreviewPath()}")
            b_2.e(OSportApplication.getContext()).o(
                localDialBean.getDialPreviewPath()
            )
                .f(R.mipmap.reminder_delete)
                .B(imageView)
            helper.a(R.id.adb_start, R.id.card_dial_item)
        }

    }
}
