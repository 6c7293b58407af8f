/*
 * Binds device dial items in a list. Each preview bitmap is built off the main thread with RxJava
 * and set on the main thread. Each load's Disposable is kept in the ImageView's tag, so a reused
 * row cancels its earlier load before starting a new one.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valbelia.bluetooth.bean.CustomClockDialItem

import app.clockface.dial.DialPreviewLoader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 表盘Adapter
 */
class KCTDialAdapter(dialList: Int, data: MutableList<CustomClockDialItem>) :
    BaseQuickAdapter<CustomClockDialItem, BaseViewHolder>(dialList, data) {
    init {
        addChildClickViewIds(R.id.adb_start, R.id.card_dial_item)
    }

    override fun convert(helper: BaseViewHolder, customClockDialItem: CustomClockDialItem) {
        val imageView = helper.getView<ImageView>(R.id.img_watch_face_item_preview)
        (imageView.getTag(R.id.img_watch_face_item_preview) as? Disposable)?.dispose()
        if (customClockDialItem != null) {
            // DialPreviewLoader emits the bitmap, and each bind gets its own new thread. The empty
            // error handler drops failures and leaves the image as it was.
            val disposable = Observable.create(DialPreviewLoader(this, customClockDialItem))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap: android.graphics.Bitmap -> imageView.setImageBitmap(bitmap) }, { })
            // Stored under the view's own id as the tag key, the same key read at the start of
            // convert.
            imageView.setTag(R.id.img_watch_face_item_preview, disposable)
        }

    }

}
