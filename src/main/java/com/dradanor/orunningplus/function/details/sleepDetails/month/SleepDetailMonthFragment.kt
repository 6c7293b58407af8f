package com.dradanor.orunningplus.function.details.sleepDetails.month

import app.device.sync.HealthDataStore
import app.util.DateUtils2
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.details.MonthBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import java.util.Date

/**
 * The month page of the sleep details: for each day of the month the night's summary record
 * (HealthDataStore.loadLatestSleep, deep plus light minutes) as a bar in hours, and the average of
 * the nights with sleep as hours and minutes.
 */
class SleepDetailMonthFragment : MonthBarsFragment() {
    var averageMinutes = 0

    override fun getLayoutId() = R.layout.fragment_sleep_deatail_month

    override val chartId = R.id.bc_sleep_month_detail

    override val barColor = R.color.deepblue_sleep_color

    override fun load(date: Date) {
        var total = 0
        var day = DateUtils2.startOfMonth(date)
        for (i in 1..DateUtils2.getDaysOfMonth(date)) {
            val night = HealthDataStore.loadLatestSleep(day)
            val minutes = if (night == null) 0 else night.deep + night.light
            if (minutes > 0) {
                barEntries.add(BarEntry(i.toFloat(), minutes / 60f))
                total += minutes
            }
            day = DateUtils2.nextDay(day)
        }
        averageMinutes = if (barEntries.isEmpty()) 0 else total / barEntries.size
    }

    override fun showTotals() {
        requireView().findViewById<ThemeTextView>(R.id.tv_sleep_avg).text = "${averageMinutes / 60}h ${averageMinutes % 60}min"
    }
}
