package com.dradanor.orunningplus.function.details.stepDeatails.month

import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.function.details.MonthBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.query
import java.util.Date

/**
 * The month page of the step details: one bar per day from the day records of the month (the
 * same records the week page reads), the month's total and the average of the days with records.
 */
class StepDetailMonthFragment : MonthBarsFragment() {
    var totalStep = 0

    override fun getLayoutId() = R.layout.fragment_step_deatail_month

    override val chartId = R.id.bc_step_month_detail

    override val barColor = R.color.yellow_progress_color

    override fun load(date: Date) {
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val days = StepBean().query(MonthStepsQuery(mac, date)).filter { !it.isHistory }
        days.forEach { barEntries.add(BarEntry(it.day.toFloat(), it.step.toFloat())) }
        totalStep = days.sumOf { it.step }
    }

    override fun showTotals() {
        requireView().findViewById<ThemeTextView>(R.id.tv_step).text = "$totalStep"
        requireView().findViewById<ThemeTextView>(R.id.tv_step_goal_proportion).text =
            "${if (barEntries.isEmpty()) 0 else totalStep / barEntries.size}"
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_step).text = "${UserDataStore.getInstance().userInfo.stepGoal}"
    }
}
