package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.evmero.protocol.model.TUiTheme
import h.g.a.b_2

class EVMERODialAdapter :
    BaseQuickAdapter<TUiTheme?, BaseViewHolder> {
    constructor(layoutResId: Int, data: List<TUiTheme>) : super(layoutResId, data)

    override fun convert(
        holder: BaseViewHolder?,
        item: TUiTheme?
    ) {
        val tuiTheme = item
        var img = holder!!.getView<ImageView>(R.id.img_watch_face_item_preview)
        holder.a(R.id.adb_start, R.id.card_dial_item)
        if (tuiTheme != null) {
            // A null item skips the load, so a recycled holder keeps whatever preview it showed
            // before; the mipmap is passed to the loader chain as the fallback image.
            b_2.e(OSportApplication.instance).o(tuiTheme.previewUrl).f(R.mipmap.reminder_delete).B(img)
        }
    }
}
