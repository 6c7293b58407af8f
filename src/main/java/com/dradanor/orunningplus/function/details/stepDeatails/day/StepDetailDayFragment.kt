package com.dradanor.orunningplus.function.details.stepDeatails.day

import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.details.DayBarsFragment
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import java.util.Date

/**
 * The day page of the step details: one bar per hour from the watch's hourly records, the day's
 * total (the day record, or the hourly sum when there is none) and the share of the step goal.
 */
class StepDetailDayFragment : DayBarsFragment() {
    var totalStep = 0

    override fun getLayoutId() = R.layout.fragment_step_deatail_day

    override val chartId = R.id.bc_step_detail

    override val barColor = R.color.yellow_progress_color

    override fun load(date: Date) {
        val hours = HealthDataStore.loadSteps(date, true)
        hours.forEach { barEntries.add(BarEntry(it.hour.toFloat(), it.step.toFloat())) }
        totalStep = HealthDataStore.loadSteps(date, false).firstOrNull()?.step ?: hours.sumOf { it.step }
    }

    override fun showTotals() {
        val goal = UserDataStore.getInstance().userInfo.stepGoal
        requireView().findViewById<ThemeTextView>(R.id.tv_step).text = "$totalStep"
        requireView().findViewById<ThemeTextView>(R.id.tv_step_goal_proportion).text = "${if (goal > 0) totalStep * 100 / goal else 0} %"
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_step).text = "$goal"
    }
}
