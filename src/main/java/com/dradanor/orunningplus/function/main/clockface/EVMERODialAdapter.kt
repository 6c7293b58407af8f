/*
 * Binds each TUiTheme row by loading its previewUrl into the preview ImageView through Glide, with
 * a placeholder image shown until the load completes.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.evmero.protocol.model.TUiTheme
import com.bumptech.glide.Glide

class EVMERODialAdapter :
    BaseQuickAdapter<TUiTheme, BaseViewHolder>, LoadMoreModule {
    constructor(layoutResId: Int, data: MutableList<TUiTheme>) : super(layoutResId, data) {
        // Both views are registered for child clicks, so the owner's child-click listener receives
        // taps on either the start button or the whole card.
        addChildClickViewIds(R.id.adb_start, R.id.card_dial_item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TUiTheme
    ) {
        val tuiTheme = item
        var img = holder.getView<ImageView>(R.id.img_watch_face_item_preview)
        if (tuiTheme != null) {
            // Glide is given the application instance, so the load follows the application
            // lifecycle rather than any single screen's.
            Glide.with(OSportApplication.instance).load(tuiTheme.previewUrl).placeholder(R.mipmap.reminder_delete).into(img)
        }
    }
}
