/*
 * Binds one blood glucose reading to a list row. The reading's date is shown as hour and minute,
 * and its value is shown with one decimal place followed by the localized unit string. Both texts
 * are then coloured from the theme colours stored for the current theme setting. The adapter draws
 * from the list it is given, so rows show whatever that list holds when they are bound.
 */
package com.dradanor.orunningplus.function.details.bloodGlucose

import android.graphics.Color
import android.text.TextUtils

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.DataColorBean

import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import app.device.sync.HealthDataStore

class BloodGlucoseAdapter(layoutResId: Int, data: MutableList<BloodGlucoseBean>) :
    BaseQuickAdapter<BloodGlucoseBean, BaseViewHolder>(
        layoutResId, data
    ) {
    /**
     * This field is overwritten on every bind, so it only holds the colours loaded for the most
     * recent row, and nothing outside convert reads it.
     */
    private var themeColor: DataColorBean? = null
    override fun convert(helper: BaseViewHolder, item: BloodGlucoseBean) {
        if (item != null) {
            if (helper != null) {
                // item.date is asserted non-null, so a reading without a date throws here instead
                // of showing an empty time.
                helper.setText(
                    R.id.tv_bloodglucose_time,
                    DateUtils2.format(item.date!!, "HH:mm")
                )
            }

            val bloodGlucose = item.bloodGlucose
            if (helper != null) {
                // The pattern asks for one fractional digit, so a whole value such as 5 is shown
                // as 5.0 rather than 5.
                val df = "0.0"
                val value = NumberFormatUtil.format(bloodGlucose, df)
                val unit =
                    OSportApplication.getContext().resources.getString(R.string.blood_glucose_unit)
                helper.setText(
                    R.id.tv_bloodglucose_data,
                    "$value $unit"
                )
            }
            // The theme setting is read again and its colours reloaded for every row bound, so
            // rows bound after a theme change pick up the new colours without recreating the
            // adapter.
            val aInt: Int = PreferenceStore.instance.getInt("THEME", 2)
            themeColor = HealthDataStore.loadDataColor(aInt)
            // Theming runs only when the theme has a global text colour. Otherwise both texts keep
            // the colours set in the item layout.
            if (themeColor?.globalTextColor!=null) {
                if (helper != null) {
                    // an empty colour falls back to white
                    val globalTextColor = themeColor?.globalTextColor
                    helper.setTextColor(
                        R.id.tv_bloodglucose_time,
                        if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) Color.WHITE
                        else Color.parseColor(globalTextColor)
                    )
                }
                if (helper != null) {
                    // The value text uses the gray colour rather than the global one, with the
                    // same empty-string fallback as the time text.
                    val grayTextColor = themeColor?.grayTextColor
                    helper.setTextColor(
                        R.id.tv_bloodglucose_data,
                        if (grayTextColor == "" && TextUtils.isEmpty(grayTextColor)) Color.WHITE
                        else Color.parseColor(grayTextColor)

                    )
                }
            }


        }
    }
}
