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
 * A detail card's bar page (DayBarsFragment: one bar per hour, MonthBarsFragment: one bar per day):
 * the date bar, the bar chart and the figures below it. Each card says where its values come from
 * and how it shows them.
 */
abstract class BarsPageFragment : BaseFragment() {
    protected var selectedDate: Date = Date()
    private var handledDateEvent: MessageEvent? = null
    val barEntries = ArrayList<BarEntry>()

    /** The page's bar chart. */
    protected abstract val chartId: Int

    /** The bars' colour. */
    protected abstract val barColor: Int

    /** The page's date bar. */
    protected abstract val dateBarId: Int

    /** The chart's x axis: from the first to the last bar, with room at the ends. */
    protected abstract val xAxisRange: ClosedFloatingPointRange<Float>

    /** Shows date on the date bar. */
    protected abstract fun showDate(dateBar: DateSelectView, date: Date)

    /** Fills barEntries for the range (day or month) of date. */
    protected abstract fun load(date: Date)

    /** Shows the range's figures below the chart. */
    protected abstract fun showTotals()

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(dateBarId).setListener(object : DateSelectView.onDateChageListener {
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

    protected fun refresh() {
        barEntries.clear()
        load(selectedDate)
        drawChart()
    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(chartId)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = xAxisRange.start
        barChart.xAxis.axisMaximum = xAxisRange.endInclusive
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
        if (event.messageType == "TodayDate" && event !== handledDateEvent) {
            handledDateEvent = event
            selectedDate = event.message as Date
            showDate(requireView().findViewById(dateBarId), selectedDate)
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
