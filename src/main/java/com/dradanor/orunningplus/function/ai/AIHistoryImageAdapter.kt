/*
 * Binds saved AI image files into grid cells, and shows a per-item selection mark only while
 * selectable is true. Each bound cell reloads its image from the item's file with Glide, and the
 * mark shows icon_ok or icon_unselect from the item's isSelect flag.
 */
package com.dradanor.orunningplus.function.ai

import android.view.View
import android.widget.ImageView
import app.ai.image.AIImageBean
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication

class AIHistoryImageAdapter(layoutResId: Int, data: MutableList<AIImageBean>) : BaseQuickAdapter<AIImageBean, BaseViewHolder>(layoutResId, data) {
    @JvmField
    var selectable = false

    override fun convert(baseViewHolder: BaseViewHolder, aIImageBean: AIImageBean) {
        if (baseViewHolder != null) {
            val imageView = baseViewHolder.getView<ImageView>(R.id.img_ai_iv)
            val imageSelectIv = baseViewHolder.getView<ImageView>(R.id.img_ai_image_select)
            imageSelectIv.setVisibility(if (selectable) View.VISIBLE else View.GONE)
            if (aIImageBean != null) {
                // Clearing the drawable first keeps a recycled cell from showing the previous
                // item's picture while Glide loads the new file.
                imageView.setImageDrawable(null)
                // Disk caching is turned off, so every bind decodes the file again and a file
                // replaced at the same path shows its new content.
                Glide.with(OSportApplication.getContext()).asBitmap().load(aIImageBean.imageFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
                if (aIImageBean.isSelect) {
                    imageSelectIv.setImageResource(R.mipmap.icon_ok)
                } else {
                    imageSelectIv.setImageResource(R.mipmap.icon_unselect)
                }
            }
        }
    }
}
