/*
 * Binds each SportItemBean row by setting its label and icon. On every bind it also reads the
 * saved theme number and loads that theme's colours to tint the label and fill the cell. Theme
 * colours are applied only when the loaded theme has a global text colour.
 */
package com.dradanor.orunningplus.function.main.alnoLia

import android.graphics.Color
import android.text.TextUtils
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import app.util.PreferenceStore
import app.device.sync.HealthDataStore

open class SportSelectModelAdapter(
    layoutResId: Int,
    data: MutableList<SportSelectModelActivity.SportItemBean>
) :
    BaseQuickAdapter<SportSelectModelActivity.SportItemBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Overwritten on each convert call with the saved theme's colours, so a value set from outside
     * does not last past the next bind.
     */
    var themeColor: DataColorBean? = null

    override fun convert(helper: BaseViewHolder, item: SportSelectModelActivity.SportItemBean) {

        helper.setText(R.id.sport_type_tv, item.name)
        helper.setImageResource(R.id.sport_icon_iv, item.image)

        // Theme 2 is used when no THEME preference is stored.
        val theme = PreferenceStore.getInt("THEME", 2)
        themeColor = HealthDataStore.loadDataColor(theme)

        if (themeColor?.globalTextColor != null) {
            helper.setTextColor(
                R.id.sport_type_tv,
                if (TextUtils.isEmpty(themeColor?.grayTextColor)
                ) Color.WHITE else Color.parseColor(themeColor?.grayTextColor)
            )
            helper.setBackgroundColor(
                R.id.rl_sport_type_mode,
                if ((themeColor?.homeCellBackColor == "") && TextUtils.isEmpty(themeColor!!.homeCellBackColor)
                ) Color.WHITE else Color.parseColor(themeColor?.homeCellBackColor)
            )
        }

    }

}
