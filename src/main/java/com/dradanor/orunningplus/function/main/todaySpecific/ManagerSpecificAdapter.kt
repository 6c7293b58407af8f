/*
 * Binds one card row per Int. The sign picks a delete badge (positive) or an add badge (zero or
 * negative), and the absolute value picks the icon and label for cards 1 to 10. Theme colors from
 * the saved THEME preference tint the row background and label.
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import android.graphics.Color
import android.text.TextUtils
import app.device.sync.HealthDataStore
import app.util.AppLogger
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean

class ManagerSpecificAdapter(i: Int, data: List<Int>) :
    BaseQuickAdapter<Any, BaseViewHolder>(i, data as MutableList<Any>) {
    /**
     * Reloaded on every bind from the THEME preference, so it holds the theme of the last bound
     * row.
     */
    var themeColor: DataColorBean? = null

    override fun convert(helper: BaseViewHolder, item: Any) {
        val day = item as Int
        // Positive cards show the delete badge; zero or negative ones show the add badge.
        if (day > 0) {
            helper.setImageResource(R.id.iv_del, R.mipmap.management_delete)
        } else {
            helper.setImageResource(R.id.iv_del, R.mipmap.management_add)
        }
        // Pick icon and label by the item type; the sign only marks enabled or not
        when (Math.abs(day)) {
            // Same numbering the activity builds: 1 heart rate, 2 sleep, 3 temperature, 4 blood
            // oxygen, 5 blood pressure, 6 female cycle, 7 stress, 8 weight, 9 ECG, 10 blood
            // glucose.
            1 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.today_hr_title1)
                helper.setText(R.id.tv_specific_type, R.string.manage_hr)
            }
            2 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.information_goal_sleep)
                helper.setText(R.id.tv_specific_type, R.string.manage_sleep)
            }
            3 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.today_temp_title)
                helper.setText(R.id.tv_specific_type, R.string.str_main_temp)
            }
            4 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.today_spo2)
                helper.setText(R.id.tv_specific_type, R.string.str_main_sp02)
            }
            5 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.bp_circles)
                helper.setText(R.id.tv_specific_type, R.string.str_main_bp)
            }
            6 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.female_cycle)
                helper.setText(R.id.tv_specific_type, R.string.settings_zennoVia)
            }
            7 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.stress)
                helper.setText(R.id.tv_specific_type, R.string.home_stress)
            }
            8 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.my_profile_weight)
                helper.setText(R.id.tv_specific_type, R.string.profile_weight)
            }
            9 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.today_ecg)
                helper.setText(R.id.tv_specific_type, R.string.ecg)
            }
            10 -> {
                helper.setImageResource(R.id.iv_specific_icon, R.mipmap.today_bloodglucose)
                helper.setText(R.id.tv_specific_type, R.string.blood_glucose)
            }
            else -> {
                // Types outside 1 to 10 are only logged, so a recycled row keeps the icon and
                // label it showed before.
                AppLogger.log("未知运动" + Math.abs(day))
            }
        }
        // Theme id 2 is used when no THEME value is saved.
        val theme = PreferenceStore.getInt(
            "THEME",
            2
        )
        themeColor =  HealthDataStore.loadDataColor(theme)
        // Row colors change only when the theme defines globalTextColor; an empty
        // homeCellBackColor gives a white row and an empty navTextColor gives a white label.
        themeColor?.globalTextColor?.let{
            val homeCellBackColor = themeColor?.homeCellBackColor
            helper.setBackgroundColor(R.id.ll_manager_bgk ,
                if (TextUtils.isEmpty(homeCellBackColor)) Color.WHITE else Color.parseColor(homeCellBackColor)
            )

            val navTextColor = themeColor?.navTextColor
            helper.setTextColor(R.id.tv_specific_type,
                if (!TextUtils.isEmpty(navTextColor)) Color.parseColor(navTextColor) else Color.WHITE
            )
        }
    }

}
