package com.dradanor.orunningplus.function.details.distanceDeatails.month

import androidx.core.content.ContextCompat
import app.device.sync.MonthStepsQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.PreferenceStore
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
import java.util.Locale

/**
 * The month page of the distance details: one bar per day from the day records of the month (the same
 * records the week page reads), the month's total and the average of the days with records.
 * Distances are stored in km and shown in miles when CURR_UNIT is 1, as on the week page.
 */
class DistanceDetailMonthFragment : BaseFragment() {
    private var selectedDate: Date = Date()
    val barEntries = ArrayList<BarEntry>()
    var total = 0f

    override fun getLayoutId() = R.layout.fragment_distance_deatail_month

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

    /** km as shown: miles when the unit setting is imperial. */
    private fun shown(km: Float) = if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) km * 0.6213712f else km

    fun load(date: Date) {
        barEntries.clear()
        val mac = UserDataStore.getInstance().deviceInfo.bleAddress
        val days = StepBean().query(MonthStepsQuery(mac, date)).filter { !it.isHistory }
        days.forEach { barEntries.add(BarEntry(it.day.toFloat(), shown(it.distance))) }
        total = days.map { it.distance }.sum()
    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_distance_month_detail)
        barChart.description.isEnabled = false
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisMinimum = 0.5f
        barChart.xAxis.axisMaximum = 31.5f
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val set = BarDataSet(barEntries, "")
        set.setColors(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.red_heart_color))
        set.setDrawValues(false)
        barChart.data = BarData(set).apply { barWidth = 0.5f }
        barChart.invalidate()
        val unit = getString(if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) R.string.imdistanceunit else R.string.kmdistanceunit)
        requireView().findViewById<ThemeTextView>(R.id.tv_distance).text = String.format(Locale.US, "%.2f", shown(total))
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit).text = unit
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion).text =
            String.format(Locale.US, "%.1f", if (barEntries.isEmpty()) 0f else shown(total) / barEntries.size)
    }

    /** The Today tab posts the shown day as a sticky "TodayDate" event before opening the details. */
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
