package com.dradanor.orunningplus.function.details.caloriesDeatails.month

import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.function.details.MonthBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.query
import java.util.Date
import java.util.Locale

/**
 * The month page of the calorie details: one bar per day from the day records of the month (the same
 * records the week page reads), the month's total and the average of the days with records.
 */
class CaloriesDetailMonthFragment : MonthBarsFragment() {
    var total = 0f

    override fun getLayoutId() = R.layout.fragment_calories_deatail_month

    override val chartId = R.id.bc_calories_month_detail

    override val barColor = R.color.red_heart_color

    override fun load(date: Date) {
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val days = StepBean().query(MonthStepsQuery(mac, date)).filter { !it.isHistory }
        days.forEach { barEntries.add(BarEntry(it.day.toFloat(), it.calorie)) }
        total = days.map { it.calorie }.sum()
    }

    override fun showTotals() {
        requireView().findViewById<ThemeTextView>(R.id.tv_calories).text = String.format(Locale.US, "%.2f", total)
        requireView().findViewById<ThemeTextView>(R.id.tv_calories_goal_proportion).text =
            String.format(Locale.US, "%.1f", if (barEntries.isEmpty()) 0f else total / barEntries.size)
    }
}
