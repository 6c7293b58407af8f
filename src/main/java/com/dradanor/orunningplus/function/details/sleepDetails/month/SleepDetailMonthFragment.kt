package com.dradanor.orunningplus.function.details.sleepDetails.month

import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.event.MessageEvent
import app.util.DateUtils2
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
 * The month page of the sleep details: for each day of the month the night's summary record
 * (HealthDataStore.loadLatestSleep, deep plus light minutes) as a bar in hours, and the average of
 * the nights with sleep as hours and minutes.
 */
class SleepDetailMonthFragment : BaseFragment() {
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()
    var averageMinutes = 0

    override fun getLayoutId() = R.layout.fragment_sleep_deatail_month

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_month).setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                load(selectedDate)
                drawChart()
            }
        })
    }

    override fun viewResume() {}

    override fun lazyLoadData() {
        load(selectedDate)
        drawChart()
    }

    fun load(date: Date) {
        barEntries.clear()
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

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_sleep_month_detail)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = 0.5f
        barChart.xAxis.axisMaximum = 31.5f
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.deepblue_sleep_color))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        requireView().findViewById<ThemeTextView>(R.id.tv_sleep_avg).text = "${averageMinutes / 60}h ${averageMinutes % 60}min"
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            requireView().findViewById<DateSelectView>(R.id.dsv_month).setMonthTime(selectedDate)
            load(selectedDate)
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
