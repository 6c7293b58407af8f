package com.dradanor.orunningplus.function.details.stepDeatails.month

import androidx.core.content.ContextCompat
import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.query
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * The month page of the step details: one bar per day from the day records of the month (the
 * same records the week page reads), the month's total and the average of the days with records.
 */
class StepDetailMonthFragment : BaseFragment() {
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()
    var totalStep = 0

    override fun getLayoutId() = R.layout.fragment_step_deatail_month

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_month).setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadMonth(selectedDate)
                drawChart()
            }
        })
    }

    override fun viewResume() {}

    override fun lazyLoadData() {
        loadMonth(selectedDate)
        drawChart()
    }

    fun loadMonth(date: Date) {
        barEntries.clear()
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val days = StepBean().query(MonthStepsQuery(mac, date)).filter { !it.isHistory }
        days.forEach { barEntries.add(BarEntry(it.day.toFloat(), it.step.toFloat())) }
        totalStep = days.sumOf { it.step }
    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_step_month_detail)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = 0.5f
        barChart.xAxis.axisMaximum = 31.5f
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.yellow_progress_color))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        requireView().findViewById<ThemeTextView>(R.id.tv_step).text = "$totalStep"
        requireView().findViewById<ThemeTextView>(R.id.tv_step_goal_proportion).text =
            "${if (barEntries.isEmpty()) 0 else totalStep / barEntries.size}"
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_step).text = "${UserDataStore.getInstance().userInfo.stepGoal}"
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            requireView().findViewById<DateSelectView>(R.id.dsv_month).setMonthTime(selectedDate)
            loadMonth(selectedDate)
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
