/*
 * Binds each designer element tile to its icon and name. The name is tinted with the text color of
 * the theme chosen by the "THEME" preference, which defaults to 2. A null item leaves its row as
 * inflated.
 */
package com.dradanor.orunningplus.function.dialNewDesign

import android.graphics.Color
import android.text.TextUtils

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean

import app.dial.custom.ElementImageModel
import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import app.util.ResourceHelper

/**
 * The list is cast to MutableList, so callers must pass a list that really is mutable, as
 * ElementFragment does with its own list.
 */
class ElementSelectAdapter(layoutResId: Int, data: List<ElementImageModel?>) :
    BaseQuickAdapter<ElementImageModel?, BaseViewHolder>(layoutResId, data as MutableList<ElementImageModel?>) {
    var themeColor: DataColorBean? = null

    init {
        val currentThemeColor = PreferenceStore.getInt("THEME", 2)
        themeColor = HealthDataStore.loadDataColor(currentThemeColor)
    }

    override fun convert(holder: BaseViewHolder, item: ElementImageModel?) {
        item?.apply {
            // A selected tile shows iconRes and an unselected one shows selectIconRes.
            val iconRes = if (item.isSelected) item.iconRes else item.selectIconRes
            holder.setImageResource(R.id.img_dial_design_element_icon, iconRes)
            holder.setText(R.id.tv_dial_design_element_name, dialElementName)
            // Without a theme text color the name keeps the layout color; an empty color string
            // becomes white.
            if (themeColor?.globalTextColor != null){
                holder.setTextColor(R.id.tv_dial_design_element_name, themeColor?.globalTextColor.run { if(this==""&&TextUtils.isEmpty(this)) ResourceHelper.getColor(R.color.white) else Color.parseColor(this) })
            }
        }
    }

}
