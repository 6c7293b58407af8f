package com.dradanor.orunningplus.function.help.feedback

import android.widget.ImageView
import app.util.ImageLoaderEngine
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia

/** The pictures picked for a feedback mail; the delete mark of a picture is its child click. */
class SelectImgAdapter(data: List<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_feedback_image, data.toMutableList()) {
    init {
        addChildClickViewIds(R.id.iv_feedback_image_delete)
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val engine = ImageLoaderEngine.instance ?: ImageLoaderEngine()
        engine.loadGridImage(context, item.path, holder.getView<ImageView>(R.id.iv_feedback_image))
    }
}
