/*
 * Shows one week of stress readings for the connected device: a bar per day colored by that day's
 * average band, a ring showing how the week's readings spread over the days, the week's mean, and
 * each band's share of the readings. selectedDate picks the week. It is set by the date bar's
 * listener or by a sticky "TodayDate" event. Each reload runs loadWeekPressure and then
 * drawWeekChart, because the chart's x-axis formatter reads the weekLabels that the load fills.
 * Both steps read the first weekday from the "time_format_week" preference, so the labels and the
 * bars cover the same seven days.
 */
package com.dradanor.orunningplus.function.details.pecificDetails.week

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.XAxis
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import com.benda.fitpro.R
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted
import de.hdodenhof.circleimageview.CircleImageView
import com.github.mikephil.charting.formatter.PercentFormatter
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.AppUtils
import app.util.date.DateUtil
import app.event.MessageEvent
import app.details.pressure.week.chart.StringAxisFormatter
import app.device.sync.UserDataStore
import io.realm.Sort
import java.util.Date
import kotlinx.android.synthetic.main.fragment_pressure_week.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat

class PressureDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Last "TodayDate" event acted on. onGetEvent compares by identity, so the same sticky event,
     * delivered again at each onStart, is not applied twice.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Seven "month/day" axis labels, where index i is the i-th day of the displayed week; filled
     * by loadWeekPressure and read by drawWeekChart's x-axis formatter.
     */
    private val weekLabels = arrayOfNulls<String>(7)
    /**
     * Cleared and refilled on each loadWeekPressure call with one entry per queried reading: x is
     * the hour of day of its timestamp and y is its pressure value, so readings from the same hour
     * share an x.
     */
    private val barEntries = ArrayList<BarEntry>()
    /**
     * Any date inside the week to show; the first day of the week is derived from it on every
     * load, so it does not have to be that first day itself.
     */
    var selectedDate = Date()
    private val goalDistance2 = UserDataStore.getInstance().getUserInfo().distanceGoal

    /**
     * Refills barEntries from the stored readings and rebuilds weekLabels; drawWeekChart depends
     * on the labels, so call this first.
     */
    fun loadWeekPressure() {
        barEntries.clear()
        // Readings come sorted by date ascending and are narrowed by the AppUtils helpers on the
        // macAddress, year and month fields, relative to selectedDate.
        FreshPressureBean().querySorted("date", Sort.ASCENDING) {
            AppUtils.queryByBleAddress(this, "macAddress")
            AppUtils.queryByDateRange(selectedDate, this, "year")
            AppUtils.queryByDateEnd(selectedDate, this, "month")
        }.forEach {
                    val time = it.date
                    // Worked: a reading stamped 14:35 gives x = 14f.
                    val hourF = DateUtil.hourOfDay(time).toFloat()
                    val barEntry = BarEntry(hourF,it.pressureValue.toFloat())
                    barEntries.add(barEntry)
                }
        var date: Date = DateUtils2.formatter.startOfWeek(selectedDate)
        // 0 starts the week on Sunday, 1 on Monday, and any other value (the default 2) on
        // Saturday, as the date bar's header does. The value set just above is always replaced.
        date = if (PreferenceStore.instance.getInt("time_format_week", 2) == 0) {
            DateUtils2.formatter.startOfWeekSunday(selectedDate)
        } else if (PreferenceStore.instance.getInt("time_format_week", 2) == 1) {
            DateUtils2.formatter.startOfWeekMonday(selectedDate)
        } else {
            DateUtils2.formatter.startOfWeekSaturday(selectedDate)
        }
        // Label i is built from the start date advanced i times by nextDay, which matches day i of
        // drawWeekChart's loop, since that loop advances the same way.
        for (i in 0..6) {
            weekLabels[i] =
                    "${DateUtils2.formatter.formatMonth(date)}/${DateUtils2.formatter.formatDay(date)}"
            date = DateUtils2.formatter.nextDay(date)
        }
    }

    @SuppressLint("SetTextI18n")
    fun drawWeekChart() {
        val colors3 = ArrayList<Int>()
        val entries2 = ArrayList<PieEntry>()
        val barEntries3 = ArrayList<BarEntry>()
        // All of the device's readings, with no date filter. Each day of the week is later picked
        // out by comparing year, month and day fields, so the whole list is scanned seven times.
        val allEntries = FreshPressureBean().querySorted("date", Sort.ASCENDING) {
            AppUtils.queryByBleAddress(this, "macAddress")
        }
        var date: Date = DateUtils2.formatter.startOfWeek(selectedDate)
        date = if (PreferenceStore.instance.getInt("time_format_week", 2) == 0) {
            DateUtils2.formatter.startOfWeekSunday(selectedDate)
        } else if (PreferenceStore.instance.getInt("time_format_week", 2) == 1) {
            DateUtils2.formatter.startOfWeekMonday(selectedDate)
        } else {
            DateUtils2.formatter.startOfWeekSaturday(selectedDate)
        }
        // dayDistance holds one day's readings and is emptied after each day; weekDistance keeps
        // all of the week's readings for the band shares; distances2 gets one value per day,
        // either the day's average or its non-positive sum.
        val dayDistance = ArrayList<FreshPressureBean>()
        val distances2 = ArrayList<Int>()
        val weekDistance = ArrayList<FreshPressureBean>()
        // number of days that have pressure data
        var dayCount = 0
        // Iteration i covers the week's i-th day, under weekLabels[i]; the date moves on at the end.
        for (dayPressure in 0..6) {
            val year = DateUtil.year(date)
            val month = DateUtil.monthOfYear(date)
            // A record matches when its year, month and day fields are the date's.
            val day = DateUtil.dayOfMonth(date)
            allEntries.forEach {
                if (it.year == year && it.month == month && it.day == day) {
                    dayDistance.add(it)
                    weekDistance.add(it)
                }
            }
            var allPressure = 0
            dayDistance.forEach {
                allPressure += it.pressureValue
            }
            var avgDayPressure = 0
            // The day's value is the integer mean of its readings. Worked: readings 25, 40 and 70
            // sum to 135, giving an average of 45, which falls in the normal band, and that day's
            // ring slice weighs 3, its reading count. A day whose sum is not positive counts as
            // empty: it adds its sum to distances2, gets a zero-weight slice and does not raise
            // dayCount.
            if (allPressure > 0) {
                avgDayPressure = allPressure / dayDistance.size
                distances2.add(avgDayPressure)
                dayCount++
                entries2.add(PieEntry(dayDistance.size.toFloat(), ""))
            } else {
                distances2.add(allPressure)
                entries2.add(PieEntry(0f, ""))
            }
            // Bar x is the loop index, which matches weekLabels[i]; an empty day draws a
            // zero-height bar.
            barEntries3.add(BarEntry(dayPressure.toFloat(), avgDayPressure.toFloat()))
            // Band bounds: below 30 is relax, 30 to 59 normal, 60 to 79 medium, and 80 or more
            // high. The index passed equals the list's current size, so colors3 ends up with one
            // color per day, shared by that day's bar and ring slice; empty days get the relax
            // color.
            when {
                avgDayPressure < 30 -> {
                    colors3.add(dayPressure, ContextCompat.getColor(OSportApplication.getContext(), R.color.scale_relax))
                }
                avgDayPressure < 60 -> {
                    colors3.add(dayPressure, ContextCompat.getColor(OSportApplication.getContext(), R.color.scale_nomal))
                }
                avgDayPressure < 80 -> {
                    colors3.add(dayPressure, ContextCompat.getColor(OSportApplication.getContext(), R.color.scale_medium))
                }
                else -> {
                    colors3.add(dayPressure, ContextCompat.getColor(OSportApplication.getContext(), R.color.scale_high))
                }
            }
            // dayDistance is declared outside the loop, so without this clear each later day would
            // average in the readings of earlier days.
            dayDistance.clear()
            date = DateUtils2.formatter.nextDay(date)
        }
        // sum adds up the daily averages, so sum / dayCount is the integer mean of the averages
        // over days with data, not the mean of all readings. Worked: daily averages 45 and 72 give
        // 117 / 2 = 58, shown with the normal label.
        var sum = 0
        distances2.forEach {
            sum += it
        }
        // Checking dayCount avoids a division by zero. When the check fails, these text views keep
        // what they showed before, unless the empty-week branch below resets them.
        if (dayCount != 0 && sum > 0) {
            tv_distance_week.text = "${sum / dayCount}"
            when {
                sum / dayCount < 30 -> {
                    tv_distance_unit_week.text = OSportApplication.getContext().resources.getString(R.string.stress_relax)
                }
                sum / dayCount < 60 -> {
                    tv_distance_unit_week.text = OSportApplication.getContext().resources.getString(R.string.stress_normal)
                }
                sum / dayCount < 80 -> {
                    tv_distance_unit_week.text = OSportApplication.getContext().resources.getString(R.string.stress_medium)
                }
                else -> {
                    tv_distance_unit_week.text = OSportApplication.getContext().resources.getString(R.string.stress_high)
                }
            }
        }
        var relax = 0
        var normal = 0
        var medium = 0
        var high = 0

        // Each reading is counted into its own band, with the day page's thresholds.
        if (dayCount != 0 && sum > 0) {
            weekDistance.forEach {
                when {
                    it.pressureValue < 30 -> {
                        relax++
                    }
                    it.pressureValue < 60 -> {
                        normal++
                    }
                    it.pressureValue < 80 -> {
                        medium++
                    }
                    else -> {
                        high++
                    }
                }
            }
        }
        // A week without readings zeroes every band bar and share, and the ring gets one full
        // slice so that it still draws. The single slice takes the first color in colors3, which
        // is the relax color because every day averaged 0.
        if (weekDistance.size == 0) {
            ver_wrap_content_week.progress = 0
            ver_stress_normal_week.progress = 0
            ver_stress_medium_week.progress = 0
            ver_stress_high_week.progress = 0
            tv_wrap_content2_week.text = "0%"
            tv_stress_normal2_week.text = "0%"
            tv_stress_medium2_week.text = "0%"
            tv_stress_high2_week.text = "0%"
            tv_distance_week.text = "0"
            entries2.clear()
            entries2.add(PieEntry(100f, ""))
            colors3.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.scale_relax))
            tv_distance_unit_week.text = OSportApplication.getContext().resources.getString(R.string.stress_normal)
        } else {
            if (relax == 0) {
                ver_wrap_content_week.progress = 0
                tv_wrap_content2_week.text = "0%"
            } else {
                // Each share is count * 100 / number of readings, using integer division, so the
                // four shares can add up to less than 100. Worked: 1 relax and 2 normal readings
                // out of 3 show 33% and 66%.
                val relaxPro = relax * 100 / weekDistance.size
                ver_wrap_content_week.progress = relaxPro
                tv_wrap_content2_week.text = "$relaxPro%"
            }
            if (normal == 0) {
                ver_stress_normal_week.progress = 0
                tv_stress_normal2_week.text = "0%"
            } else {
                val normalPro = normal * 100 / weekDistance.size
                ver_stress_normal_week.progress = normalPro
                tv_stress_normal2_week.text = "$normalPro%"
            }
            if (medium == 0) {
                ver_stress_medium_week.progress = 0
                tv_stress_medium2_week.text = "0%"
            } else {
                val mediumPro = medium * 100 / weekDistance.size
                ver_stress_medium_week.progress = mediumPro
                tv_stress_medium2_week.text = "$mediumPro%"
            }
            if (high == 0) {
                ver_stress_high_week.progress = 0
                tv_stress_high2_week.text = "0%"
            } else {
                val highPro = high * 100 / weekDistance.size
                ver_stress_high_week.progress = highPro
                tv_stress_high2_week.text = "$highPro%"
            }

        }
        this.bc_distance_detail_week.run {
            var max = 0
            barEntries3.forEach {
                if (it.y > 0) {
                    max += it.y.toInt()
                    if (max <= 0) {
                        max = it.y.toInt()
                    }
                }
            }

            // One data set holds all seven bars, colored in day order by colors3; the values on
            // the bars are hidden just below.
            val barDataSet = BarDataSet(barEntries3, "");

            barDataSet.setColors(colors3)
            val barData = BarData(barDataSet)
            barData.setValueTextSize(10f)
            barData.barWidth = 0.5f;
            data = barData;
            for (set in data.dataSets) {
                set.setDrawValues(false);
            }
            animateXY(1000, 1000)
            invalidate()
        }
        val barChart = bc_distance_detail_week
        // This class's selection callbacks are empty, so tapping a bar does nothing beyond the
        // chart's own highlight.
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)
        barChart.setScaleXEnabled(false)
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(60)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1.0f
        xAxis.setLabelCount(7)
        // An x range from -0.5 to 6.5 with granularity 1 leaves half a slot on each side of the
        // seven bars at 0 to 6, and the formatter turns x = i into weekLabels[i].
        xAxis.axisMaximum = 6.5f
        xAxis.axisMinimum = -0.5f
        // Axis colors are themed only when a global text color is set; otherwise the chart keeps
        // its defaults.
        if (getglobalTextColor1() != "") {
            val xTextColor = getglobalTextColor1()
            xAxis.textColor = if (xTextColor == "" && TextUtils.isEmpty(xTextColor)) R.color.white else Color.parseColor(xTextColor)
            val xLineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (xLineColor == "" && TextUtils.isEmpty(xLineColor)) R.color.white else Color.parseColor(xLineColor)
        }
        xAxis.valueFormatter = StringAxisFormatter(weekLabels)
        val axisLeft = barChart.axisLeft
        axisLeft.setLabelCount(5, false)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axisLeft.spaceTop = 30.0f
        axisLeft.axisMinimum = -0.5f
        // The left axis is fixed from -0.5 to 100 whatever the data holds, so bar heights compare
        // directly from week to week.
        axisLeft.axisMaximum = 100.0f
        axisLeft.enableGridDashedLine(5.0f, 5.0f, 0.0f)
        if (getglobalTextColor1() != "") {
            val leftTextColor = getglobalTextColor1()
            axisLeft.textColor = if (leftTextColor == "" && TextUtils.isEmpty(leftTextColor)) R.color.white else Color.parseColor(leftTextColor)
            // The grid and the axis line take globalTextColor from getThemeColor(), while the axis
            // labels use getglobalTextColor1().
            val gridColor = getThemeColor()?.globalTextColor
            axisLeft.gridColor = if (gridColor == "" && TextUtils.isEmpty(gridColor)) R.color.white else Color.parseColor(gridColor!!)
            val lineColor = getThemeColor()?.globalTextColor
            axisLeft.axisLineColor = if (lineColor != "" || !TextUtils.isEmpty(lineColor)) Color.parseColor(lineColor!!) else R.color.white
        }
        axisLeft.isEnabled = true
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val chart = pie_chart_week
        // Slices come from entries2 (each day's reading count) and colors3 (each day's band), so a
        // slice's size is that day's share of the week's readings. Worked: 3 readings on one day
        // and 1 on another give slices of 75% and 25%.
        val pieDataSet = PieDataSet(entries2, "Label");
        pieDataSet.setColors(colors3);
        val pieData = PieData(pieDataSet);
        val description = Description();
        description.isEnabled = false;
        chart.description = description;
        chart.setTransparentCircleRadius(0f)

        chart.rotationAngle = -15f
        chart.holeRadius = 70f
        chart.setHoleColor(Color.TRANSPARENT);
        pieDataSet.valueLinePart1OffsetPercentage = 80f;
        pieDataSet.valueLineColor = 0;
        pieDataSet.valueLineWidth = 2f;

            pieDataSet.sliceSpace = 2F;

        pieDataSet.isValueLineVariableLength = true;
        val legend = chart.legend;
        legend.isEnabled = false;
        chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // Entry labels, center text, values, rotation and tap highlighting are all turned off, so
        // the ring shows only its colored slices.
        chart.setDrawEntryLabels(false);
        chart.setDrawCenterText(false);
        pieData.setDrawValues(false)
        pieData.setValueFormatter(PercentFormatter())

        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.DKGRAY);
        chart.data = pieData;
        chart.postInvalidate();
        weekDistance.clear()
    }

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    override fun initInjector() {
    }

    override fun initView() {

        // Each date picked on the bar reloads the week in the order the chart needs: labels first,
        // then the drawing.
        dsv_week.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadWeekPressure()
                drawWeekChart()
            }
        })
        // Theming runs only when a navigation background color is set. Values and titles take the
        // global text color; ranges, percentages and the unit take the gray one; the date bar's
        // two texts take the navigation text color.
        if (getNavBackColor1() != "") {
            val mColorUtils = AppUtils

            tv_distance_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_proportion_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_goal_proportion_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_wrap_content_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_normal_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_distance_goal_proportion_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_relax_chart_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_normal_chart_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium_chart_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium_high_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_high_week.setTextColor(mColorUtils.parseColor(getglobalTextColor1()))
            tv_stress_relax_scope_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_normal_scope_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_medium_scope_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_high_scope_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_wrap_content2_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_normal2_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_medium2_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_stress_high2_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_home_stress_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))
            tv_distance_unit_week.setTextColor(mColorUtils.parseColor(getgrayTextColor1()))

            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(mColorUtils.parseColor(getnavTextColor1()))
            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(mColorUtils.parseColor(getnavTextColor1()))
            // Two theme background colors give a left-to-right gradient behind the summary area;
            // any other count uses the first color alone.
            if (getBackGroundColorLists()?.size == 2) {
                val mDrawableUP = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                                mColorUtils.parseColor(getBackGroundColorLists()?.get(0)),
                                mColorUtils.parseColor(getBackGroundColorLists()?.get(1))
                        )
                )
                ll_distance_week.background = mDrawableUP
            } else {
                ll_distance_week.setBackgroundColor(mColorUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }
        // The date bar's arrows are tinted with the navigation image color, except when the theme
        // is named "white".
        if (getnavImageColor1() != "" && getThemeColor()?.themeName != "white") {
            val previousColor = getnavImageColor1()
            dsv_week.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                    if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white
                    else Color.parseColor(previousColor))
            val nextColor = getnavImageColor1()
            dsv_week.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                    if (nextColor != "" || !TextUtils.isEmpty(nextColor)) Color.parseColor(nextColor)
                    else R.color.white)
        }
    }

    override fun viewResume() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING) //这里指定主题才会接收事件
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event

        // The message must be a Date, or the cast throws ClassCastException. This handler only
        // moves the date bar to the new week; it does not reload the charts itself.
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            dsv_week.setWeekTime(selectedDate)
            AppUtils.getPackageName2(OSportApplication.getContext())
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here delivers the latest sticky event right away. The handler runs on the
        // posting thread and touches dsv_week, so such events must be posted on the main thread.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pressure_week
    }

    override fun lazyLoadData() {
        // First load once the view is ready, in the same order the date bar's listener uses.
        loadWeekPressure()
        drawWeekChart()
    }
}
