/*
 * Shows a bar chart and totals of the user's sport records for a week, a month or a year, for one
 * sport type code at a time. initView applies theme colors, puts the date selector into the mode
 * given by modelType, and then runs loadSportData followed by refreshChart. The same pair runs
 * again when the selector's date changes and when a sticky sport-type MessageEvent arrives.
 * loadSportData writes the shared state: barEntries, sportCount and the distance, time, calorie
 * and pace totals. refreshChart only reads that state, so it must always run after loadSportData.
 */
package com.dradanor.orunningplus.function.sportStatistics.week

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.util.DateUtils2
import app.util.AppCustomConfig
import app.util.PaceFormatter
import app.util.PreferenceStore
import app.util.AppLogger
import app.core.ViewIds
import app.device.sync.UserDataStore
import chart.StringAxisFormatter
import app.event.MessageEvent
import app.constants.SportTypeSets
import app.util.AppUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

import kotlinx.android.synthetic.main.fragment_week_statis.*

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with the bar chart as the value-selected listener. It also subscribes to
 * EventBus from initInjector until onDestroy.
 */
class WeekStatisFragment() : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Read once when the fragment is constructed. When false, the calories row is hidden and never
     * shown again by refreshChart.
     */
    private val showCalories = AppCustomConfig.getInstance().isGpsCalorieEnabled()

    companion object {
        // Reset value for every total before a reload.
        const val DEFAULT_ZERO = 0
    }

    /**
     * Each bucket branch of loadSportData resets this before summing. It holds distance for
     * distance types and is replaced on screen by caloriesTotal for calorie types.
     */
    private var distanceTotal = DEFAULT_ZERO.toFloat()
    private var timeTotal = DEFAULT_ZERO
    /**
     * Not reset to zero but overwritten with the number of queried records. A modelType outside
     * 1–3 leaves the value from the previous load.
     */
    private var sportCount = DEFAULT_ZERO
    private var caloriesTotal = DEFAULT_ZERO.toFloat()
    /**
     * Holds a plain sum of record paces while the buckets are filled. The last line of
     * loadSportData turns it into a mean.
     */
    private var avgPace = 0.0f
    /**
     * 1 selects week buckets, 2 month buckets and 3 year buckets in loadSportData. Any other value
     * runs the query but rebuilds nothing.
     */
    var modelType = 0
    /**
     * Sport type code compared with each record's "model" field. It also decides calorie versus
     * distance display.
     */
    var selectedType = 2
    /**
     * One entry per bucket: x 0–6 for a week, 1–31 for a month, 1–12 for a year. refreshChart
     * hands this list to the chart's data set.
     */
    val barEntries: MutableList<BarEntry> = ArrayList()
    /**
     * Defaults to now. The bucket loops and week labels read this field, so the date listener
     * updates it before reloading.
     */
    var selectedDate = Date()

    /**
     * When Android recreates a fragment, it uses the no-argument constructor; both values are kept
     * in the arguments too, and onCreate takes them back from there.
     */
    constructor(modelType: Int, selectedType: Int) : this() {
        this.modelType = modelType
        this.selectedType = selectedType
        // Sets both fields and stores them in the arguments.
        arguments = bundleOf("modelType" to modelType, "selectedType" to selectedType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values in the arguments win over the field defaults. If the arguments exist but a key is
        // absent, Bundle.getInt yields 0 for it. If there are no arguments, the defaults 0 and 2
        // stay.
        arguments?.let { modelType = it.getInt("modelType"); selectedType = it.getInt("selectedType") }
    }

    /**
     * Queries this device's and the phone's own (macAddress "") records of type selectedType for the week range of selectedDate, or for
     * its year, narrowed by month, then rebuilds barEntries and the totals. The bucket loops read the
     * field this.selectedDate, so callers pass that same field.
     */
    fun loadSportData(selectedDate: Date, selectedType: Int) {
        // Records whose macAddress equals this address, or is empty, pass the `in` filter.
        val macAddress = UserDataStore.instance.deviceInfo.bleAddress
        val sportBeans: List<SportBean> = SportBean().query {
            `in`("macAddress", arrayOf(macAddress, ""))
            // Month mode filters by year and month, and year mode by year alone.
            if (modelType != 1) equalTo("year", DateUtil.year(selectedDate))
            equalTo("model", selectedType)
            if (modelType == 1) {
                DateUtils2.formatter.startOfWeek(selectedDate)
                DateUtils2.formatter.endOfWeek(selectedDate)
                var mFirstTime: Date
                var mLateTime: Date
                // In "time_format_week", 0 starts the week on Sunday, 1 on Monday, and any other
                // value (default 2) on Saturday, as the settings screen names them. The same
                // mapping is repeated for the buckets and the axis labels; all three must agree or
                // bars and labels shift by a day.
                if (PreferenceStore.instance.getInt("time_format_week", 2) == 0) {
                    mFirstTime = DateUtils2.formatter.startOfWeekSunday(selectedDate)
                    mLateTime = DateUtils2.formatter.endOfWeekSunday(selectedDate)
                } else if (PreferenceStore.instance.getInt("time_format_week", 2) == 1) {
                    mFirstTime = DateUtils2.formatter.startOfWeekMonday(selectedDate)
                    mLateTime = DateUtils2.formatter.endOfWeekMonday(selectedDate)
                } else {
                    mFirstTime = DateUtils2.formatter.startOfWeekSaturday(selectedDate)
                    // For a Saturday start, the end is simply six days later. Its time of day is
                    // then forced to 23:59:59 below.
                    mLateTime = DateUtils2.formatter.addDays(mFirstTime, 6)
                }
                // Uses the default time zone. For example, a start of Monday 14:23:10 becomes
                // Monday 00:00:00, and the end day becomes 23:59:59, so the range covers all seven
                // calendar days.
                val cal = Calendar.getInstance()
                cal.time = mFirstTime
                //设置为00:00:00
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                mFirstTime = cal.time
                cal.time = mLateTime
                //设置为23:59:59
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                mLateTime = cal.time

                // A week may run into another month or year, so only the date range narrows it.
                between("date", mFirstTime, mLateTime)
            } else if (modelType == 2) {
                equalTo("month", DateUtil.monthOfYear(selectedDate))
            }
        }
        //这些运动类型按卡路里统计
        val isCalorisSpot = listOf(
            21, 20, 19, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            22, 18, 17, 6, 16, 27, 28, 29, 30, 31, 23
        ).contains(selectedType)
        // Logs the whole result list on every load.
        AppLogger.debug("查询到的运动数据：${sportBeans.size} model: $selectedType  $sportBeans")
        // Counts records with a non-null pace across all buckets. It is the divisor for avgPace at
        // the end.
        var pacedRecords = 0
        if (modelType == 1) {
            distanceTotal = 0.0f
            timeTotal = DEFAULT_ZERO
            caloriesTotal = DEFAULT_ZERO.toFloat()
            avgPace = 0.0f
            barEntries.clear()
            DateUtils2.formatter.startOfWeek(this.selectedDate)
            // Must use the same start-day mapping as the query above. Otherwise a record could
            // fall outside every bucket, or land in the wrong bar.
            var weekStart = if (PreferenceStore.instance.getInt("time_format_week", 2) == 0) {
                DateUtils2.formatter.startOfWeekSunday(this.selectedDate)
            } else if (PreferenceStore.instance.getInt("time_format_week", 2) == 1) {
                DateUtils2.formatter.startOfWeekMonday(this.selectedDate)
            } else {
                DateUtils2.formatter.startOfWeekSaturday(this.selectedDate)
            }
            val dayData = ArrayList<SportBean>()
            // In week mode every queried record lies in one of the seven days, so this equals the
            // number of bucketed records.
            sportCount = sportBeans.size
            AppLogger.debug("weekStart   ${DateUtils2.formatter.format(weekStart, "yyyy-MM-dd")}")
            // Each pass builds one day's bucket. A record belongs to a bucket when its stored
            // year, month and day fields match the cursor day, not by comparing its date value.
            repeat(7) { index ->
                val year = DateUtil.year(weekStart)
                val month = DateUtil.monthOfYear(weekStart)
                val day = DateUtil.dayOfMonth(weekStart)
                dayData.clear()
                // Scans every queried record for every bucket, so a week costs 7 × n comparisons.
                sportBeans.forEach {
                    AppLogger.debug("所有运动数据  $it")
                    if (it.year == year && it.month == month && it.day == day) {
                        dayData.add(it)
                    }
                }
                dayData.forEach {
                    AppLogger.debug("所有运动数据  分离天数据  $it")
                    distanceTotal += it.distance
                    // sportTime is converted with toInt before adding, so timeTotal is an Int sum.
                    timeTotal += it.sportTime.toInt()
                    caloriesTotal += it.calories
                    // A null pace adds nothing and is left out of pacedRecords below. A present
                    // pace passes through toInt, then toFloat.
                    it.avgPace?.toInt()?.toFloat()?.let { eachAvgPace ->
                        avgPace += eachAvgPace
                    }
                }
                AppLogger.debug("平均配速 Model_Type_Week  $avgPace")
                // avgPace sums the paces of the period's records; those with a pace are counted
                // here, and the sum is divided by that count once every bucket is done.
                if (dayData.isNotEmpty()) {
                    pacedRecords += dayData.count { it.avgPace != null }
                }

                // The bar value is the sum of that day's own records; days without records show 0.
                // For example, day 0 with 2 km, day 1 with none and day 2 with 3 km give bars 2, 0
                // and 3.
                val value = if (isCalorisSpot)
                    dayData.map { it.calories }.sum()
                else
                    dayData.map { it.distance }.sum()
                // The x index 0–6 lines up with the seven labels and the −0.5 to 6 axis that
                // refreshChart sets.
                barEntries.add(BarEntry(index.toFloat(), value))
                // The cursor moves one day per pass, so seven passes walk the whole week from its
                // start day.
                weekStart = DateUtils2.formatter.nextDay(weekStart)
            }
            AppLogger.debug("平均配速sportSet Model_Type_Week  $barEntries")
        } else if (modelType == 2) {
            distanceTotal = 0.0f
            timeTotal = DEFAULT_ZERO
            caloriesTotal = DEFAULT_ZERO.toFloat()
            avgPace = 0.0f
            barEntries.clear()
            // Despite its name, this cursor holds one day of the month and starts at the month's
            // first day.
            var weekStart = DateUtils2.formatter.startOfMonth(this.selectedDate)
            val dayData = ArrayList<SportBean>()
            // The query already limited results to this year and month, so every record can land
            // in one of the day buckets.
            sportCount = sportBeans.size
            // Always 31 passes. In a 28-day February, passes 29–31 fall on March 1–3. No March
            // records were queried, so those three bars are 0.
            for (dayIndex in 1 until 32) {
                val year = DateUtil.year(weekStart)
                val month = DateUtil.monthOfYear(weekStart)
                val day = DateUtil.dayOfMonth(weekStart)
                dayData.clear()
                sportBeans.forEach {
                    AppLogger.debug("所有运动数据  $it")
                    if (it.year == year && it.month == month && it.day == day) {
                        dayData.add(it)
                    }
                }
                dayData.forEach {
                    AppLogger.debug("所有运动数据  分离天数据  $it")
                    distanceTotal += it.distance
                    timeTotal += it.sportTime.toInt()
                    caloriesTotal += it.calories
                    it.avgPace?.toInt()?.toFloat()?.let { eachAvgPace ->
                        avgPace += eachAvgPace
                    }
                }
                AppLogger.debug("平均配速 Model_Type_Month  $avgPace")
                if (dayData.isNotEmpty()) {
                    pacedRecords += dayData.count { it.avgPace != null }
                }

                val value = if (isCalorisSpot)
                    dayData.map { it.calories }.sum()
                else
                    dayData.map { it.distance }.sum()
                // x runs 1–31 here, matching the axis maximum of 31 in refreshChart.
                barEntries.add(BarEntry(dayIndex.toFloat(), value))
                weekStart = DateUtils2.formatter.nextDay(weekStart)
            }
        } else if (modelType == 3) {
            distanceTotal = 0.0f
            timeTotal = DEFAULT_ZERO
            caloriesTotal = DEFAULT_ZERO.toFloat()
            avgPace = 0.0f
            barEntries.clear()
            val cal = Calendar.getInstance()
            // Keeps the selected date's year and day of month and moves it to January. Each pass
            // then adds one month.
            cal.time = this.selectedDate
            cal[Calendar.MONTH] = Calendar.JANUARY
            var weekStart = cal.time
            val dayData = ArrayList<SportBean>()
            sportCount = sportBeans.size
            for (monthIndex in 1 until 13) {
                val year = DateUtil.year(weekStart)
                DateUtil.monthOfYear(weekStart)
                DateUtil.dayOfMonth(weekStart)
                dayData.clear()
                sportBeans.forEach {
                    AppLogger.debug("所有运动数据  $it")
                    // Records match on their stored year and on a month field equal to monthIndex
                    // 1–12. Day is ignored.
                    if (it.year == year && it.month == monthIndex) {
                        dayData.add(it)
                    }
                }
                dayData.forEach {
                    AppLogger.debug("所有运动数据  分离天数据  $it")
                    distanceTotal += it.distance
                    timeTotal += it.sportTime.toInt()
                    caloriesTotal += it.calories
                    it.avgPace?.toInt()?.toFloat()?.let { eachAvgPace ->
                        avgPace += eachAvgPace
                    }
                }
                AppLogger.debug("平均配速 Model_Type_Year  $avgPace")
                if (dayData.isNotEmpty()) {
                    pacedRecords += dayData.count { it.avgPace != null }
                }

                val value = if (isCalorisSpot)
                    // In year mode a calorie bar is that month's calorie sum divided by that
                    // month's record count. For example, 900 kcal over a month with 3 records
                    // gives a bar of 300. A distance bar is that month's own sum.
                    if (dayData.size != DEFAULT_ZERO) (dayData.map { it.calories }.sum() / dayData.size) else DEFAULT_ZERO.toFloat()
                else
                    dayData.map { it.distance }.sum()
                // x runs 1–12, one bar per month.
                barEntries.add(BarEntry(monthIndex.toFloat(), value))
                weekStart = DateUtils2.formatter.nextMonth(weekStart)
            }
        }
        // Turns the pace sum into a mean over the paced records. For example, paces 300 and 360
        // give 660 / 2 = 330. With no paced records, avgPace stays 0.
        if (pacedRecords > 0) avgPace /= pacedRecords
    }

    /**
     * Configures the chart axes and fills the bars and summary texts from the state loadSportData
     * left. It needs the layout's views to exist, since it reads them through the synthetic
     * accessors.
     */
    fun refreshChart() {
        val barChart: BarChart = bc_sport_week
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)

        //显示每个条目的具体值
        barChart.setDrawValueAboveBar(true)
        barChart.setScaleXEnabled(false)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = xAxis.valueFormatter
        val axisLeft = barChart.axisLeft
        // Requests 10 left-axis labels, then re-applies that count with force set to false, so the
        // axis may choose nearby label values.
        axisLeft.setLabelCount(10)
        axisLeft.setLabelCount(axisLeft.labelCount, false)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axisLeft.spaceTop = 10f
        // Bars always start from zero.
        axisLeft.axisMinimum = 0f
        // Theme colors apply only when a global text color is set. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (getglobalTextColor1() != "") {
            axisLeft.textColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
            axisLeft.gridColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
            axisLeft.axisLineColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
        }
        // The top of the y axis is the user's goal. For example, a caloriesGoal of 500 for a
        // calorie type gives an axis from 0 to 500.
        axisLeft.axisMaximum = (UserDataStore.instance.getUserInfo().distanceGoal.toFloat())
        // Same type codes as the list in loadSportData. Both places must change together, or bars
        // and axis will use different measures.
        if (selectedType == 21 ||
            selectedType == 20 ||
            selectedType == 19 ||
            selectedType == 7 ||
            selectedType == 8 ||
            selectedType == 9 ||
            selectedType == 10 ||
            selectedType == 11 ||
            selectedType == 12 ||
            selectedType == 13 ||
            selectedType == 14 ||
            selectedType == 15 ||
            selectedType == 22 ||
            selectedType == 18 ||
            selectedType == 17 ||
            selectedType == 6 ||
            selectedType == 16 ||
            selectedType == 27 ||
            selectedType == 28 ||
            selectedType == 29 ||
            selectedType == 30 ||
            selectedType == 31 ||
            selectedType == 23
        ) {
            axisLeft.axisMaximum = (UserDataStore.instance.getUserInfo().caloriesGoal.toFloat())
        } else if (selectedType == 1
            || selectedType == 2
            || selectedType == 3
            || selectedType == 4
        ) {
            axisLeft.axisMaximum = (UserDataStore.instance.getUserInfo().distanceGoal.toFloat())
        } else {
            axisLeft.axisMaximum = (UserDataStore.instance.getUserInfo().distanceGoal.toFloat())
        }

        //去除右侧的Y轴
        barChart.axisRight.isEnabled = false
        //去除图例
        barChart.legend.isEnabled = false
        // Seven bars at x 0–6 are centred between −0.5 and 6, with one label per bar.
        if (modelType == 1) {
            xAxis.axisMaximum = (6f)
            xAxis.granularity = 1f
            xAxis.axisMinimum = (-0.5f)
            xAxis.setLabelCount(7)

            DateUtils2.formatter.startOfWeek(selectedDate)
            // Labels walk the same start-day mapping as the week buckets, so label n names the day
            // of bar n.
            var labelDate = if (PreferenceStore.instance.getInt("time_format_week", 2) == 0) {
                DateUtils2.formatter.startOfWeekSunday(selectedDate)
            } else if (PreferenceStore.instance.getInt("time_format_week", 2) == 1) {
                DateUtils2.formatter.startOfWeekMonday(selectedDate)
            } else {
                DateUtils2.formatter.startOfWeekSaturday(selectedDate)
            }
            // Each label is the formatted day, a slash and the formatted month, and
            // StringAxisFormatter receives them in bar order.
            val xLabels = Array(7) { "" }
            repeat(7) {
                xLabels[it] = "${DateUtils2.formatter.formatDay(labelDate)}/${
                    DateUtils2.formatter.formatMonth(labelDate)
                }"
                labelDate = DateUtils2.formatter.nextDay(labelDate)
            }
            xAxis.valueFormatter = StringAxisFormatter(xLabels)
            if (getglobalTextColor1() != "") {
                xAxis.textColor = getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
                axisLeft.axisLineColor = getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
            }
        } else if (modelType == 2) {
            // The month axis spans −0.5 to 31 for bars at 1–31, with 11 labels requested.
            xAxis.axisMaximum = (31f)
            xAxis.setLabelCount(11)
            xAxis.axisMinimum = (-0.5f)
            xAxis.granularity = 1f
            xAxis.valueFormatter = xAxis.valueFormatter
            if (getglobalTextColor1() != "") {
                xAxis.textColor = getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
                axisLeft.axisLineColor = getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
            }
        } else if (modelType == 3 && getglobalTextColor1() != "") {
            xAxis.textColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
            axisLeft.axisLineColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
        }

        val yVals1 = barEntries
        // Fixed green bar color, taken from the application context.
        val color = ContextCompat.getColor(OSportApplication.context, R.color.icon_green_color)
        // On later refreshes the existing first data set gets the new entries, and both data and
        // chart are notified. Only the first call builds a new data set with bar width 0.5.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            val chart1 = barChart.data.getDataSetByIndex(0) as BarDataSet
            chart1.values = yVals1
            chart1.notifyDataSetChanged()
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val chart1 = BarDataSet(yVals1, "")
            chart1.setColors(color)
            val dataSets = arrayListOf<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>(chart1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 0.5f
            barChart.setData(data)
        }
        // Per-bar value labels are off for every data set, whichever path ran above.
        for (dataSet in barChart.data.dataSets) {
            dataSet.setDrawValues(false)
        }
        // Replays a one-second animation on both axes on every refresh, including each date or
        // type change.
        barChart.animateXY(1000, 1000)
        barChart.invalidate()

        // For calorie types the distance text is overwritten below with caloriesTotal via
        // toString. For example, 250.5 shows as "250.5" there but as "250.50" in the calories row.
        tv_sport_details_total_time.text = DateUtils2.formatter.formatDuration(timeTotal)
        tv_sport_details_distance.text = PaceFormatter.formatDistance(distanceTotal)
        tv_sport_details_unit.text = PaceFormatter.distanceUnit()
        if (selectedType == 21 ||
            selectedType == 20 ||
            selectedType == 19 ||
            selectedType == 7 ||
            selectedType == 8 ||
            selectedType == 9 ||
            selectedType == 10 ||
            selectedType == 11 ||
            selectedType == 12 ||
            selectedType == 13 ||
            selectedType == 14 ||
            selectedType == 15 ||
            selectedType == 22 ||
            selectedType == 18 ||
            selectedType == 17 ||
            selectedType == 6 ||
            selectedType == 16 ||
            selectedType == 27 ||
            selectedType == 28 ||
            selectedType == 29 ||
            selectedType == 30 ||
            selectedType == 31 ||
            selectedType == 23
        ) {
            val unitView: TextView = tv_sport_details_unit
            unitView.text = OSportApplication.context.resources.getString(R.string.caloriesunit)
            tv_sport_details_distance.text = caloriesTotal.toString()
            // Calorie types hide the pace row. The calories row is shown only when showCalories
            // allows it.
            ll_sport_details_pace.visibility = View.GONE
            if (showCalories) {
                ll_sport_details_calories.visibility = View.VISIBLE
            }
        } else if (selectedType == 1
            || selectedType == 2
            || selectedType == 3
            || selectedType == 4
        ) {
            tv_sport_details_unit.text = PaceFormatter.distanceUnit()
            ll_sport_details_pace.visibility = View.VISIBLE
            if (showCalories) {
                ll_sport_details_calories.visibility = View.VISIBLE
            }
        } else {
            tv_sport_details_unit.text = PaceFormatter.distanceUnit()
            ll_sport_details_pace.visibility = View.VISIBLE
            // This branch hides the calories row when calories are disabled. The two branches
            // above only ever show it.
            if (!showCalories) {
                ll_sport_details_calories.visibility = View.GONE
            }
        }
        tv_sport_details_times.text = "$sportCount ${getString(R.string.sport_unit_times)}"
        val caloriesView: TextView = tv_sport_details_calories
        // US symbols and a '.' separator keep the decimal point regardless of locale. For example,
        // 123.456 becomes "123.46".
        val format = DecimalFormat("0.00")
        val symbols = DecimalFormatSymbols.getInstance(Locale.US)
        symbols.decimalSeparator = '.'
        format.decimalFormatSymbols = symbols
        val caloriesText = format.format(caloriesTotal)
        caloriesView.text = caloriesText + " " + getString(R.string.caloriesunit)
        // The mean pace is truncated to Int before PaceFormatter formats it, followed by " /", the
        // distance unit and a trailing space.
        tv_sport_details_pace.text = PaceFormatter.formatPace(avgPace.toInt()) + " /" + PaceFormatter.distanceUnit() + " "
    }


    override fun getLayoutId(): Int = R.layout.fragment_week_statis

    override fun initInjector() {
        // Paired with the unregister call in onDestroy, not onDestroyView.
        registerEventBus(this)//注册eventbus
    }

    override fun initView() {
        // Every summary label and the date selector's texts take the global theme color. The
        // selector's switch area takes the light background color.
        if (getglobalTextColor1() != "") {
            tv_week_total.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sport_details_unit.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_week_total_time.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_week_sport.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_week_calories.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_week_avg.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            tv_sport_details_total_time.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sport_details_times.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sport_details_calories.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sport_details_pace.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_sport_details_distance.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            dsv_week.findViewById<ThemeTextView>(ViewIds.tv_date_switch_today).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            dsv_week.findViewById<ThemeTextView>(ViewIds.tv_date_switch_time).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            dsv_week.findViewById<RelativeLayout>(ViewIds.rl_swich)
                .setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))

        }
        // Both navigation arrows are tinted with the nav image color when one is set.
        if (getnavImageColor1() != "") {
            val previousView: ImageView = dsv_week.findViewById<CircleImageView>(ViewIds.img_date_previous)
            previousView.setColorFilter(
                getnavImageColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
            )
            val nextView: ImageView = dsv_week.findViewById<CircleImageView>(ViewIds.img_date_next)
            nextView.setColorFilter(
                getnavImageColor1().let {
                    if (it != "" || !TextUtils.isEmpty(it)) Color.parseColor(it) else R.color.white
                }
            )
        }
        // The selector mode mirrors modelType for 0–3. Other values leave the selector in its own
        // default mode.
        if (modelType == 0) {
            dsv_week.setTimeModel(0)
        } else if (modelType == 1) {
            dsv_week.setTimeModel(1)
        } else if (modelType == 2) {
            dsv_week.setTimeModel(2)
        } else if (modelType == 3) {
            dsv_week.setTimeModel(3)
        }
        // The first load uses selectedDate, which is the creation time unless changed.
        loadSportData(
            selectedDate, selectedType
        )
        refreshChart()
        AppLogger.debug("输出sportModel==$selectedType")
        // Stores the new date in the field before loading, because the bucket loops and week
        // labels read the field rather than the argument.
        dsv_week.setListener(object :
            DateSelectView.onDateChageListener { override fun OnChage(date: Date) {
            AppLogger.debug("日期改变：$date")
            selectedDate = date
            loadSportData(selectedDate, selectedType)
            refreshChart()
        }
        })
        // Hides the calories row again after refreshChart when calories are disabled.
        if (!showCalories) {
            ll_sport_details_calories.visibility = View.GONE
        }
    }

    /**
     * Empty: loading happens in initView and in the event and date callbacks.
     */
    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery only when the fragment itself is destroyed.
        unRegisterEventBus(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Sticky, so the most recent sport-type event posted before registration is also delivered,
     * and the reload runs again with that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(messageEvent: MessageEvent) {
        // Only the sport-type message is handled; every other message type is ignored.
        when (messageEvent.messageType) {
            SportTypeSets.sportTypes -> {
                AppLogger.debug("选中类型   ${messageEvent.message}" + " ModelType -》$modelType")
                // The field is updated before the reload because refreshChart reads it for the
                // axis maximum and labels. The message must be an Int, or the cast throws
                // ClassCastException.
                this@WeekStatisFragment.selectedType = messageEvent.message as Int
                loadSportData(selectedDate, messageEvent.message as Int)
                refreshChart()
            }
        }
    }

    /**
     * Selecting a bar has no effect; the listener exists only to satisfy the interface.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

}
