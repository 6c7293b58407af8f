/*
 * Binds each TempBean to a row layout, showing its time as HH:mm and its temperature to one
 * decimal place followed by a unit label. The bean holds Celsius, and the row converts to
 * Fahrenheit only for display when the stored unit preference is 1. The row's two texts are
 * colored from the theme loaded through HealthDataStore.
 */
package com.dradanor.orunningplus.function.details.tempDeatails

import android.graphics.Color
import android.text.TextUtils
import app.device.sync.HealthDataStore
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.TempBean

class TempAdapter(i: Int, data: MutableList<TempBean>) :
    BaseQuickAdapter<TempBean, BaseViewHolder>(i, data) {


    public override fun convert(holder: BaseViewHolder, item: TempBean) {
        if (item == null) {
            return
        }
        holder.setText(
            R.id.tv_bp_time,
            DateUtils2.formatDate(item.date!!, "HH:mm")
        )

        var tempUnit = item.temp

        var unit = OSportApplication.getContext().resources.getString(R.string.temp_unit)
        // Fahrenheit selected: convert the stored Celsius value
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
            // Example: 36.5 becomes 36.5 × 1.8 + 32 = 97.7, which is shown as "97.7" plus the
            // Fahrenheit unit. The bean itself keeps the Celsius value.
            tempUnit = tempUnit * 1.8f + 32
            unit = OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
        }

        holder.setText(
            R.id.tv_bp_data,
            NumberFormatUtil.formatFloat(tempUnit, "0.0").toString() + " " + unit
        )
        val theme = PreferenceStore.getInt("THEME", 2)
        // Theme colors are reloaded on every bind and kept in themeColor, so a theme change
        // appears on the next row that is rebound.
        themeColor = HealthDataStore.loadDataColor(theme)
        if (themeColor?.globalTextColor != null) {
            val white = Color.WHITE
            // An empty color string gives white, and any other value goes through
            // Color.parseColor. The time uses the global text color and the reading uses the gray
            // one.
            holder.setTextColor(
                R.id.tv_bp_time,
                if (themeColor?.globalTextColor == "" && TextUtils.isEmpty(themeColor?.globalTextColor)) white else Color.parseColor(
                    themeColor?.globalTextColor
                )
            )
            holder.setTextColor(
                R.id.tv_bp_data,
                if (themeColor?.grayTextColor == "" && TextUtils.isEmpty(themeColor?.grayTextColor)) white else Color.parseColor(
                    themeColor?.grayTextColor
                )
            )
        }

    }

    var themeColor: DataColorBean? = null

}
