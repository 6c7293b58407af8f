/*
 * Shows one month of body temperature readings for the connected device as a bar chart with one
 * bar per day, plus highest, lowest and average texts. loadMonthData reads the TempBean records
 * for the device address and the selected month, turns them into per-day averages in barEntries
 * and fills the summary texts. updateChart then sets up the chart and puts barEntries into it, so
 * it has to run after loadMonthData, as lazyLoadData and the date selector listener both do. The
 * date comes from the selector or from a sticky "TodayDate" event, the unit preference picks
 * Celsius or Fahrenheit for values and axis range, and theme colour getters tint text, axes and
 * background.
 */
package com.dradanor.orunningplus.function.details.tempDeatails.month

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import app.util.AppUtils
import app.util.AppLogger
import app.util.PreferenceStore
import app.device.sync.MacYearMonthQuery
import app.device.sync.UserDataStore
import app.details.temp.month.click.TempMonthManualClickListener
import app.event.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date

/**
 * Implements the chart selection listener so updateChart can register this fragment on the chart;
 * both selection callbacks below are empty.
 */
class TempDetailMonthFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event already applied, compared by identity so that a sticky event
     * delivered again is skipped.
     */
    private var handledDateEvent: MessageEvent? = null
    companion object {
        const val defaultIndex = 0
    }

    /**
     * After loadMonthData this holds 31 entries with x = day 1..31; it is cleared at the start of
     * each load.
     */
    private val barEntries = mutableListOf<BarEntry>()
    private val dayLabels = arrayOfNulls<String>(31)
    /**
     * The month on screen; starts as the current time and is replaced by the date selector or a
     * "TodayDate" event.
     */
    var selectedDate: Date

    init {
        UserDataStore.getInstance().userInfo.stepGoal
        selectedDate = Date()
    }

    override fun getLayoutId(): Int = R.layout.fragment_temp_deatail_month

    override fun initInjector() {}

    fun loadMonthData(date: Date) {
        val macAddress = AppUtils.getBleAddress2()
        // Records are selected by device address and the given date, so switching devices or
        // months changes the result set.
        val realm = TempBean().query(MacYearMonthQuery(macAddress, date))
        AppLogger.log("月数据查询==  $realm++$date")
        barEntries.clear()

        for (item in realm) {
            item.temp
        }
        var abnormalHigh = 0f
        var abnormalLow = 0f
        // Every month gets 31 entries whatever its length; a day with no matching record takes the
        // else branch below.
        for (day in 1..31) {
            var isFirstEntry = false
            var sum = 0f
            var count = 0
            // Scans all records once per day, so the cost is 31 times the record count.
            for (item in realm) {
                if (item.day == day) {
                    sum += item.temp
                    count++
                }
            }

            // Example: day 5 readings 36.4 and 36.8 give sum 73.2, count 2, average 36.6, so the
            // bar is at x = 5 with y = toTempUnit(36.6). A day with no readings has sum 0 and gets
            // a zero bar.
            if (sum > 0) {

                AppLogger.log("血糖月数据查询=  $sum+$count")
                val average = sum / count
                barEntries.add(
                    (BarEntry(
                        day.toFloat(),
                        toTempUnit(average)
                    ))
                )
                // The high starts at the first positive daily average, then only rises through the
                // comparison below.
                if (abnormalHigh == 0f) {
                    abnormalHigh = average
                }
                // Because each average here is above 0, abnormalLow is 0 only until the first day
                // with data; that day seeds it and later days only lower it.
                if (abnormalLow == 0f) {
                    isFirstEntry = true
                }
                // 第一条有效数据作为最低值的初始值
                if (isFirstEntry) {
                    abnormalLow = average
                }
                if (abnormalHigh < average) {
                    abnormalHigh = average
                }

                if (abnormalLow > average) {
                    abnormalLow = average
                }
                AppLogger.log("血糖周数据查询==  $abnormalLow+$abnormalHigh+$sum+$count")

            } else {
                // toTempUnit(0f) is 0 in Celsius or 32 in Fahrenheit, which equals the Y-axis
                // minimum in either unit, so an empty day draws no visible bar.
                barEntries.add(BarEntry(day.toFloat(), toTempUnit(0f)))
            }
        }

        var unit = OSportApplication.getContext().resources.getString(R.string.temp_unit)
        // A unit preference of 1 selects Fahrenheit. toTempUnit and the Y-axis range read the same key.
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
            unit = OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
        }
        // Both values stay 0 only when no day had a positive sum, so the fixed placeholder text is
        // shown instead of numbers.
        if (abnormalHigh == 0f || abnormalLow == 0f) {
            showSummary(
                "00.0 $unit",
                "00.0 $unit",
                "00.0 ${unit}"
            )
        } else {
            // High and low are still Celsius daily averages and are converted only here. The
            // average is the mean of every single reading in the month, not of the daily averages:
            // readings 36, 36, 36 on day 1 and 37 on day 2 give 36.25, shown as 36.2, while the
            // daily averages would give 36.5.
            showSummary(
                "${toTempUnit(abnormalHigh)} ${unit}",
                "${toTempUnit(abnormalLow)} ${unit}",
                "${toTempUnit(realm.map { it.temp }.average().toFloat())}  ${unit}"
            )
        }


    }
    // 转换体温单位
    fun toTempUnit(celsius: Float): Float {
        // Fahrenheit uses F = C × 1.8 + 32, so 36.56 °C becomes 97.808 and is shown as 97.8; in
        // Celsius 36.56 becomes 36.5. The result is always truncated down to one decimal, never
        // rounded up.
        var temp = celsius
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {//摄氏度(℃)/华氏度(℉)
            temp = (celsius * 1.8f + 32)
        }
        val decimalFormat = DecimalFormat("#.#")
        val otherSymbols = DecimalFormatSymbols.getInstance()
        // Forcing '.' keeps the formatted text readable by toFloat in locales that use a comma for
        // decimals.
        otherSymbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = otherSymbols
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // Going through toString and BigDecimal formats the short decimal text, not the binary
        // float: 36.6f is stored as 36.5999…, which a FLOOR format of the raw value would turn
        // into 36.5.
        return decimalFormat.format(temp.toString().toBigDecimal()).toFloat()
    }

    fun updateChart() {
        // Uses requireView, so this must only run while the fragment's view exists.
        val barChart = requireView().findViewById<BarChart>(R.id.bc_temp_month_detail)
        barChart.setOnChartValueSelectedListener(this)

        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.isScaleXEnabled = false
        barChart.description.isEnabled = false
        // 配置x轴
        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1.0f
        xAxis.labelCount = 7
        // With granularity 1 and bars centred on days 1..31, the range from -0.5 to 31.5 leaves
        // half a slot of margin at each end.
        xAxis.axisMaximum = 31.5f
        xAxis.axisMinimum = -0.5f
        // Axis text and grid colours follow the theme only when a global text colour string is
        // set; otherwise the chart keeps its own colours.
        if ( getglobalTextColor1()!=""){
            val textColor = getglobalTextColor1()
            xAxis.textColor =
                if (textColor == "" && TextUtils.isEmpty(textColor)) R.color.white else Color.parseColor(textColor)
            val gridColor = getglobalTextColor1()
            xAxis.gridColor =
                if (gridColor == "" && TextUtils.isEmpty(gridColor)) R.color.white else Color.parseColor(gridColor)
        }
        UserDataStore.getInstance().userInfo


        // 配置左侧Y轴
        val leftAxis = barChart.axisLeft
        leftAxis.setLabelCount(10,false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 10f

        // The Y range matches the unit: 32 to 104 °F is the same span as 0 to 40 °C.
        if ( PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {//摄氏度(℃)/华氏度(℉)
            leftAxis.axisMinimum = 32f
            leftAxis.axisMaximum = 104f
        } else {
            leftAxis.axisMinimum = 0f
            leftAxis.axisMaximum = 40f
        }
        leftAxis.enableGridDashedLine(5f, 5f, 0f)

        if ( getglobalTextColor1()!=""){
            val textColor = getglobalTextColor1()
            leftAxis.textColor =
                if (textColor == "" && TextUtils.isEmpty(textColor)) R.color.white else Color.parseColor(textColor)
            val axisLineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor =
                if (axisLineColor == "" && TextUtils.isEmpty(axisLineColor)) R.color.white else Color.parseColor(axisLineColor)
            val gridColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor =
                if (gridColor == "" && TextUtils.isEmpty(gridColor)) R.color.white else Color.parseColor(gridColor)
        }
        // 禁用右侧Y轴
        barChart.axisRight.isEnabled = false
        // 配置图例
        barChart.legend.isEnabled = false
        // 更新数据集
        val mBarChart = requireView().findViewById<BarChart>(R.id.bc_temp_month_detail)

        val entries = barEntries
        val color = if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor("#ff5500")
        // If the chart already has a data set, its entries are swapped and both the data and the
        // chart are notified; otherwise a new single data set is built once with its colour, text
        // size and bar width.
        if (mBarChart.data != null && mBarChart.data.dataSetCount > 0) {
            val barDataSet = mBarChart.data.getDataSetByIndex(0) as BarDataSet
            barDataSet.values = entries
            mBarChart.data.notifyDataChanged()
            mBarChart.notifyDataSetChanged()
        } else {
            val dataSet = BarDataSet(entries, "")
            // All bars share one fixed orange colour.
            dataSet.setColors(*intArrayOf(color))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(dataSet)
            val barData = BarData(dataSets)
            barData.setValueTextSize(10f)
            // Bar width is in x units, so each bar covers half of its one-day slot.
            barData.barWidth = 0.5f
            mBarChart.data = barData
        }
        // Value labels are turned off for every data set, whichever branch above ran.
        for (dataSet in mBarChart.data.dataSets) {
            dataSet.setDrawValues(false)
        }

        // The animation replays each time the month is reloaded.
        mBarChart.animateXY(1000, 1000)
        mBarChart.invalidate()
    }

    /**
     * Takes ready-made strings, so formatting and unit text are the caller's job.
     */
    fun showSummary( highest: String,     lowest: String,       average: String ) {
        requireView().findViewById<ThemeTextView>(R.id.tv_temp_highest_month).text = highest
        requireView().findViewById<ThemeTextView>(R.id.tv_temp_lowest_month).text = lowest
        requireView().findViewById<ThemeTextView>(R.id.tv_temp_avg_month).text = average

    }

    override fun initView() {

        // Theme text colours apply only when a global text colour is set: nav colour for the date
        // selector texts, global colour for the labels and gray for the values.
        if ( getglobalTextColor1()!=""){
            requireView().findViewById<DateSelectView>(R.id.dsv_month).findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(
                AppUtils.parseColor(getnavTextColor1()))
            requireView().findViewById<DateSelectView>(R.id.dsv_month).findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(
                AppUtils.parseColor(getnavTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_lowest2_month).setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_highest2_month).setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_avg2_month).setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_lowest_month).setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_highest_month).setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_temp_avg_month).setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            val backGroundColorLists = getBackGroundColorLists()
            // Exactly two background colours give a left-to-right gradient; any other list uses
            // its first entry as a solid colour.
            if ( backGroundColorLists!=null&& backGroundColorLists.size==2){
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(AppUtils.parseColor(
                    getBackGroundColorLists()?.get(0)),AppUtils.parseColor(
                    getBackGroundColorLists()?.get(1))
                )) //创建drawable
                requireView().findViewById<LinearLayout>(R.id.ll_temp_month_bgk).background=gd

            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_temp_month_bgk).setBackgroundColor(AppUtils.parseColor(
                    getBackGroundColorLists()?.get(0)))

            }
        }
        // The previous and next arrows are tinted only when a nav image colour is set and the
        // theme is not named "white".
        if ( getnavImageColor1()!=""&&getThemeColor()?.themeName!="white"){
            val previousColor = getnavImageColor1()
            requireView().findViewById<DateSelectView>(R.id.dsv_month).findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
            val nextColor = getnavImageColor1()
            requireView().findViewById<DateSelectView>(R.id.dsv_month).findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                if (nextColor != "" || !TextUtils.isEmpty(nextColor)) Color.parseColor(nextColor) else R.color.white)
        }
        // Picking a new month in the selector reloads the data and then redraws the chart, in the
        // order updateChart requires.
        requireView().findViewById<DateSelectView>(R.id.dsv_month).setListener(object :
            DateSelectView.onDateChageListener {
            override fun OnChage(time: Date) {
                selectedDate = time
                loadMonthData(selectedDate)
                updateChart()
            }
        })
        // The measure button is made visible only for the "DEVICE_EVMERO" device type, but its
        // click listener is attached in every case.
        if( UserDataStore.getInstance().deviceInfo.deviceType=="DEVICE_EVMERO"){
            requireView().findViewById<Button>(R.id.btn_measure_temp_month).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.btn_measure_temp_month).setOnClickListener(
            TempMonthManualClickListener(this)
        )
    }

    /**
     * The first load uses selectedDate, which is now unless a "TodayDate" event has already
     * changed it.
     */
    override fun lazyLoadData() {
        loadMonthData(selectedDate)
        updateChart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Being sticky, the latest event is delivered again at each registration in onStart; the
     * identity check above keeps it from being applied twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            // Only the date selector is moved here; this handler does not reload the data itself.
            requireView().findViewById<DateSelectView>(R.id.dsv_month).setMonthTime(selectedDate)
            AppUtils.getPackageName2(OSportApplication.getContext())
        }
    }

    /**
     * Registration follows onStart/onStop, so events are received only while the fragment is
     * started and its view is there for requireView.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    override fun viewResume() {
    }

}
