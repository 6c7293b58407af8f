package com.dradanor.orunningplus.function.main.alnoLia

import android.widget.ImageView
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.SportTypeBean

/**
 * The start-sport tab's row of GPS sport types (models 1..6) and the running plan (100): each type's icon, coloured when it
 * is the chosen one and grey otherwise, and its name.
 */
class SelectSportAdapter(layoutResId: Int, data: MutableList<SportTypeBean>) :
    BaseQuickAdapter<SportTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SportTypeBean) {
        val (selected, unselected, name) = when (item.sportType) {
            2 -> Triple(R.mipmap.sport_type_running, R.mipmap.sport_type_running_gray, R.string.sport_type_run)
            3 -> Triple(R.mipmap.sport_type_runindoor, R.mipmap.sport_type_runindoor_gray, R.string.sport_type_runindoor)
            4 -> Triple(R.mipmap.sport_type_hiking, R.mipmap.sport_type_hiking_gray, R.string.sport_type_hiking)
            5 -> Triple(R.mipmap.sport_type_running, R.mipmap.sport_type_running_gray, R.string.sport_type_cross_run)
            6 -> Triple(R.mipmap.sport_type_cycling, R.mipmap.sport_type_cycling_gray, R.string.sport_type_cycing)
            100 -> Triple(R.mipmap.sport_type_all, R.mipmap.sport_type_all_gray, R.string.activity_plan)
            else -> Triple(R.mipmap.sport_type_walking, R.mipmap.sport_type_walking_gray, R.string.sport_type_walk)
        }
        val icon = holder.getView<ImageView>(R.id.iv_sport_type)
        icon.setImageResource(if (item.select) selected else unselected)
        icon.isSelected = item.select
        holder.setText(R.id.tv_sport_type, name)
    }
}
