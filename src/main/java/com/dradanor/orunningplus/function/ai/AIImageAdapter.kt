package com.dradanor.orunningplus.function.ai

import android.widget.ImageView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import h.a.a.a.f.c_2

class AIImageAdapter(layoutResId: Int, data: MutableList<Any?>) : BaseQuickAdapter<Any?, BaseViewHolder?>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, obj: Any?) {
        // Items must be c_2 or null; an item of any other type throws ClassCastException here.
        val item = obj as c_2?
        if (helper != null) {
            val imageView = helper.getView<ImageView>(R.id.ai_img_iv)
            Glide.with(OSportApplication.getContext()).load(item?.a_4).into(imageView)
        }
    }
}
