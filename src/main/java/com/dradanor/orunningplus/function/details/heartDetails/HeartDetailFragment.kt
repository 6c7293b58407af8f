package com.dradanor.orunningplus.function.details.heartDetails

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.details.heart.query.HeartDetailQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.DateUtils2
import chart.StringAxisFormatter
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * The heart rate details; one class serves the three tabs of DetailsActivity: dateMode 0 is the
 * day (a bar per reading at its ten-minute slot), 1 the week (a bar per day from the date bar's week start, under its date)
 * and 2 the month (a bar per day of the month), each at the day's average. HeartDetailQuery picks the readings of the mode's range; the
 * page shows their average, highest and lowest.
 */
class HeartDetailFragment() : BaseFragment() {
    /** Kept in the arguments, so a page the framework rebuilds (no-argument constructor) keeps its tab. */
    val dateMode get() = requireArguments().getInt("dateMode")

    constructor(dateMode: Int) : this() {
        arguments = bundleOf("dateMode" to dateMode)
    }

    private var handledDateEvent: MessageEvent? = null
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()
    var average = 0
    var highest = 0
    var lowest = 0

    override fun getLayoutId() = R.layout.fragment_heart_detail

    override fun initInjector() {}

    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_heart).setTimeModel(dateMode + 1)
        requireView().findViewById<DateSelectView>(R.id.dsv_heart).setListener(object : DateSelectView.onDateChageListener {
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
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val beans = HeartRateBean().querySorted("date", Sort.ASCENDING, HeartDetailQuery(mac, date, this)).filter { it.heartrate > 0 }
        if (dateMode == 0) {
            beans.forEach { barEntries.add(BarEntry(DateUtils2.minuteOfDay(it.date!!) / 10f, it.heartrate.toFloat())) }
        } else {
            beans.groupBy { DateUtils2.startOfDay(it.date!!) }.forEach { (day, list) ->
                val x = if (dateMode == 1) DateUtils2.daysBetween(weekStart(), day).toFloat() else DateUtils2.dayOfMonth(day).toFloat()
                barEntries.add(BarEntry(x, list.map { it.heartrate }.average().toFloat()))
            }
        }
        average = if (beans.isEmpty()) 0 else beans.sumOf { it.heartrate } / beans.size
        highest = beans.maxOfOrNull { it.heartrate } ?: 0
        lowest = beans.minOfOrNull { it.heartrate } ?: 0
    }

    /** The first day of the week the date bar shows (the week start time_format_week names). */
    private fun weekStart() = requireView().findViewById<DateSelectView>(R.id.dsv_heart).rangeStart()

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_heart_detail)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        if (dateMode == 1) {
            barChart.xAxis.valueFormatter = StringAxisFormatter(Array(7) { DateUtils2.format(DateUtils2.addDays(weekStart(), it), "M/d") })
            barChart.xAxis.granularity = 1f
            barChart.xAxis.axisMinimum = -0.5f
            barChart.xAxis.axisMaximum = 6.5f
        }
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.red_heart_color))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        requireView().findViewById<ThemeTextView>(R.id.tv_heart_avg).text = "$average"
        requireView().findViewById<ThemeTextView>(R.id.tv_heart_max).text = "$highest"
        requireView().findViewById<ThemeTextView>(R.id.tv_heart_min).text = "$lowest"
    }

    /** The Today tab posts the shown day as a sticky "TodayDate" event before opening the details. */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            when (dateMode) {
                0 -> requireView().findViewById<DateSelectView>(R.id.dsv_heart).setDayTime(selectedDate)
                1 -> requireView().findViewById<DateSelectView>(R.id.dsv_heart).setWeekTime(selectedDate)
                else -> requireView().findViewById<DateSelectView>(R.id.dsv_heart).setMonthTime(selectedDate)
            }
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
