/*
 * Binds each plan day to a list row showing its month/day date, either the planned run distance or
 * a rest suggestion, and a weekday name chosen by the item's index. Text colours come from a theme
 * read once when the adapter is built, and the divider is hidden on the week's last day. Every
 * item must be a PlanDayItemBean, or the cast in convert throws.
 */
package com.dradanor.orunningplus.function.plan.detail

import android.graphics.Color
import android.text.TextUtils
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.PlanDayItemBean
import app.device.sync.HealthDataStore
import app.util.PreferenceStore

class PlanDayAdapter(layoutResId: Int, data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data.toMutableList()) {
    /**
     * Ordered Monday through Sunday, so an item's index must lie in 0..6; any other value throws
     * on lookup.
     */
    private val weekNameResIds = listOf(
        R.string.reminders_repeat_mon,
        R.string.reminders_repeat_tue,
        R.string.reminders_repeat_wed,
        R.string.reminders_repeat_thu,
        R.string.reminders_repeat_fri,
        R.string.reminders_repeat_sat,
        R.string.reminders_repeat_sun

    )

    /**
     * Read once from the THEME preference (default 2), so a later theme change is not seen by an
     * existing adapter.
     */
    private var themeColor: DataColorBean? = HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2))

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as PlanDayItemBean
        holder.apply {
            setText(R.id.tv_plan_day, "${item.month}/${item.day}")
            val distanceStr = if (item.isTrain) {
                // The localized template is filled with sportDistance through String.format.
                OSportApplication.getContext().getString(R.string.plan_run_distance).format(item.sportDistance)
            } else {
                OSportApplication.getContext().getString(R.string.plan_suggested_rest)
            }
            setText(R.id.tv_plan_content, distanceStr)
            setText(R.id.tv_week_string, weekNameResIds[item.index])

            if(themeColor != null && themeColor!!.themeName != "white"){

                // An empty colour string falls back to white; otherwise the string is parsed as an
                // Android colour such as "#RRGGBB".
                val color = if(themeColor!!.globalTextColor=="" && TextUtils.isEmpty(themeColor!!.globalTextColor)) Color.WHITE else Color.parseColor(themeColor!!.globalTextColor)
                this.setTextColor(R.id.tv_plan_content,color)
                this.setTextColor(R.id.tv_week_string,color)
                this.setTextColor(R.id.tv_plan_day,color)
            }

            // Index 6 is Sunday, the week's last row, so no divider is drawn under it.
            if (item.index == 6) {
                setVisible(R.id.line, false)
            } else {
                setVisible(R.id.line, true)
            }

        }
    }


}
