package com.dradanor.orunningplus.function.details.distanceDeatails.month

import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.function.details.MonthBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.query
import java.util.Date
import java.util.Locale

/**
 * The month page of the distance details: one bar per day from the day records of the month (the same
 * records the week page reads), the month's total and the average of the days with records.
 * Distances are stored in km and shown in miles when CURR_UNIT is 1, as on the week page.
 */
class DistanceDetailMonthFragment : MonthBarsFragment() {
    var total = 0f

    override fun getLayoutId() = R.layout.fragment_distance_deatail_month

    override val chartId = R.id.bc_distance_month_detail

    override val barColor = R.color.red_heart_color

    /** km as shown: miles when the unit setting is imperial. */
    private fun shown(km: Float) = if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) km * 0.6213712f else km

    override fun load(date: Date) {
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val days = StepBean().query(MonthStepsQuery(mac, date)).filter { !it.isHistory }
        days.forEach { barEntries.add(BarEntry(it.day.toFloat(), shown(it.distance))) }
        total = days.map { it.distance }.sum()
    }

    override fun showTotals() {
        val unit = getString(if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) R.string.imdistanceunit else R.string.kmdistanceunit)
        requireView().findViewById<ThemeTextView>(R.id.tv_distance).text = String.format(Locale.US, "%.2f", shown(total))
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit).text = unit
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion).text =
            String.format(Locale.US, "%.1f", if (barEntries.isEmpty()) 0f else shown(total) / barEntries.size)
    }
}
