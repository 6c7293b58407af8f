package com.dradanor.orunningplus.function.main.sport

import android.widget.ImageView
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.SportModelItem

/**
 * The sport-type filter grid (sport tab popup, sport statistics): each type's icon, its selected
 * or grey version, and its name. A type with a pushed icon (isNetIcon) loads it from iconUrl.
 */
class SportModeSelectAdapter(layoutResId: Int, data: List<SportModelItem>) :
    BaseQuickAdapter<SportModelItem, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: SportModelItem) {
        holder.setText(R.id.tv_sport_model_name, item.modelTypeStr)
        val icon = holder.getView<ImageView>(R.id.iv_sport_model)
        val res = if (item.select) item.selectIcon else item.unselectIcon
        if (item.isNetIcon && item.iconUrl != null) {
            Glide.with(context).load(item.iconUrl).placeholder(res).error(res).into(icon)
        } else {
            icon.setImageResource(res)
        }
        icon.isSelected = item.select
    }
}
