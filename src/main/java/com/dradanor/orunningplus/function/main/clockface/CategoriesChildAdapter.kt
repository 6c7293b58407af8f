/*
 * Shows one category's local dials, loading each dial's preview path into its image with Glide and
 * a placeholder.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.widget.ImageView

import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.LocalDialBean

import app.util.AppLogger

class CategoriesChildAdapter(layoutResId: Int, data: MutableList<LocalDialBean>) : BaseQuickAdapter<LocalDialBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: LocalDialBean) {
        helper.let { helper ->
            val dialImageView = helper.getView<ImageView>(R.id.dial_img_iv)
            // Logs the preview path on every bind, which helps show which file or URL a blank tile
            // was given.
            AppLogger.d("DialAdapter " + item.dialPreviewPath)
            // Uses the application context, so the load is not tied to the hosting screen's
            // lifecycle.
            Glide.with(OSportApplication.getContext()).load(item.dialPreviewPath).placeholder(R.mipmap.reminder_delete).into(dialImageView)
        }
    }

}
