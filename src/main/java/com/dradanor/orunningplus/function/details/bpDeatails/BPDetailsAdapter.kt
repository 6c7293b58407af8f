/*
 * Binds each BPBean to a row of item_blood_pressure, showing its time and its readings as
 * "sbp/dbp", so sbp 120 and dbp 80 display as "120/80". On every bind it also looks up the theme
 * chosen in preferences and, when that theme has a global text colour, tints both texts with its
 * gray text colour.
 */
package com.dradanor.orunningplus.function.details.bpDeatails

import android.graphics.Color
import android.text.TextUtils

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.DataColorBean

import app.util.DateUtils2
import app.util.PreferenceStore
import app.device.sync.HealthDataStore
import java.util.Date

class BPDetailsAdapter(layoutResID: Int, data: MutableList<BPBean>?) :
    BaseQuickAdapter<BPBean, BaseViewHolder>(layoutResID, data) {
    private var themeColor: DataColorBean? = null

    override fun convert(helper: BaseViewHolder, item: BPBean) {
        val weatherBean = item
        // Throws if a reading has no date.
        val date: Date = weatherBean.date!!
        helper.setText(
            R.id.tv_bp_time,
            DateUtils2.formatTime(date)
        )
        helper.setText(
            R.id.tv_bp_data,
            weatherBean.sbp.toString() + "/" + weatherBean.dbp
        )
        // Read again on each bind, with theme 2 when none is stored, so rows bound after a theme
        // change pick up the new colours.
        val SUBJECT = PreferenceStore.getInt("THEME", 2)
        themeColor = HealthDataStore.loadDataColor(SUBJECT)
        if (themeColor?.globalTextColor != null) {
            helper.setTextColor(
                R.id.tv_bp_time,
                if (themeColor?.grayTextColor == "" && TextUtils.isEmpty(themeColor?.grayTextColor)) context.resources.getColor(
                    R.color.white
                ) else Color.parseColor(themeColor?.grayTextColor)
            )
            helper.setTextColor(
                R.id.tv_bp_data,
                if (themeColor?.grayTextColor == "" && TextUtils.isEmpty(themeColor?.grayTextColor)) context.resources.getColor(
                    R.color.white
                ) else Color.parseColor(themeColor?.grayTextColor)
            )
        }
    }
}
