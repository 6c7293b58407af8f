/*
 * Shows each generated image URL from the OpenAI client library in a grid cell. Glide loads the
 * URL into the ai_img_iv view each time a cell is bound.
 */
package com.dradanor.orunningplus.function.ai

import android.widget.ImageView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.aallam.openai.api.image.ImageURL

class AIImageAdapter(layoutResId: Int, data: MutableList<ImageURL>) : BaseQuickAdapter<ImageURL, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ImageURL) {
        if (helper != null) {
            val imageView = helper.getView<ImageView>(R.id.ai_img_iv)
            // Glide ties a request to the lifecycle of the context it is given, so with the
            // application context the load is not cancelled when the screen closes.
            Glide.with(OSportApplication.getContext()).load(item.url).into(imageView)
        }
    }
}
