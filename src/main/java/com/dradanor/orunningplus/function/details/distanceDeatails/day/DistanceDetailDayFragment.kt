package com.dradanor.orunningplus.function.details.distanceDeatails.day

import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.details.DayBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import java.util.Date
import java.util.Locale

/**
 * The day page of the distance details: one bar per hour from the watch's hourly records and the
 * day's total (the day record, or the hourly sum when there is none). Distances are stored in km
 * and shown in miles when CURR_UNIT is 1, as on the week page.
 */
class DistanceDetailDayFragment : DayBarsFragment() {
    var total = 0f

    override fun getLayoutId() = R.layout.fragment_distance_deatail_day

    override val chartId = R.id.bc_distance_detail

    override val barColor = R.color.red_heart_color

    /** km as shown: miles when the unit setting is imperial. */
    private fun shown(km: Float) = if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) km * 0.6213712f else km

    override fun load(date: Date) {
        val hours = HealthDataStore.loadSteps(date, true)
        hours.forEach { barEntries.add(BarEntry(it.hour.toFloat(), shown(it.distance))) }
        total = HealthDataStore.loadSteps(date, false).firstOrNull()?.distance ?: hours.map { it.distance }.sum()
    }

    override fun showTotals() {
        val unit = getString(if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) R.string.imdistanceunit else R.string.kmdistanceunit)
        requireView().findViewById<ThemeTextView>(R.id.tv_distance).text = String.format(Locale.US, "%.2f", shown(total))
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit).text = unit
    }
}
