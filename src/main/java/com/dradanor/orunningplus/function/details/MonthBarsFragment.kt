package com.dradanor.orunningplus.function.details

import androidx.core.content.ContextCompat
import app.event.MessageEvent
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * A detail card's month page: one bar per day of the selected month (the dsv_month date bar), and
 * the figures below the chart. Each card says where its day values come from and how it shows them.
 */
abstract class MonthBarsFragment : BaseFragment() {
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()

    /** The page's bar chart. */
    protected abstract val chartId: Int

    /** The bars' colour. */
    protected abstract val barColor: Int

    /** Fills barEntries (x = day of the month) for the month of date. */
    protected abstract fun load(date: Date)

    /** Shows the month's figures below the chart. */
    protected abstract fun showTotals()

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_month).setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                refresh()
            }
        })
    }

    override fun viewResume() {}

    override fun lazyLoadData() {
        refresh()
    }

    private fun refresh() {
        barEntries.clear()
        load(selectedDate)
        drawChart()
    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(chartId)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = 0.5f
        barChart.xAxis.axisMaximum = 31.5f
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), barColor))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        showTotals()
    }

    /** The Today tab posts the shown day as a sticky "TodayDate" event before opening the details. */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            requireView().findViewById<DateSelectView>(R.id.dsv_month).setMonthTime(selectedDate)
            refresh()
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
