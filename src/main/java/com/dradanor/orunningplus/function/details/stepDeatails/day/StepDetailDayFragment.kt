package com.dradanor.orunningplus.function.details.stepDeatails.day

import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * The day page of the step details: one bar per hour from the watch's hourly records, the day's
 * total (the day record, or the hourly sum when there is none) and the share of the step goal.
 */
class StepDetailDayFragment : BaseFragment() {
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()
    var totalStep = 0

    override fun getLayoutId() = R.layout.fragment_step_deatail_day

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadSteps(selectedDate)
                drawChart()
            }
        })
    }

    override fun viewResume() {}

    override fun lazyLoadData() {
        loadSteps(selectedDate)
        drawChart()
    }

    fun loadSteps(date: Date) {
        barEntries.clear()
        val hours = HealthDataStore.loadSteps(date, true)
        hours.forEach { barEntries.add(BarEntry(it.hour.toFloat(), it.step.toFloat())) }
        totalStep = HealthDataStore.loadSteps(date, false).firstOrNull()?.step ?: hours.sumOf { it.step }
    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_step_detail)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = -0.5f
        barChart.xAxis.axisMaximum = 24f
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.yellow_progress_color))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        val goal = UserDataStore.getInstance().userInfo.stepGoal
        requireView().findViewById<ThemeTextView>(R.id.tv_step).text = "$totalStep"
        requireView().findViewById<ThemeTextView>(R.id.tv_step_goal_proportion).text = "${if (goal > 0) totalStep * 100 / goal else 0} %"
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_step).text = "$goal"
    }

    /** The Today tab posts the shown day as a sticky "TodayDate" event before opening the details. */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            requireView().findViewById<DateSelectView>(R.id.dsv_day).setDayTime(selectedDate)
            loadSteps(selectedDate)
            drawChart()
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }
}
