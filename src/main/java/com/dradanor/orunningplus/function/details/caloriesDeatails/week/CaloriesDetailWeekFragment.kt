/*
 * Shows one week of calorie figures as a bar chart, together with the week's total, a per-record
 * average and the goal. The date to show is held in selectedDate and comes from either the
 * DateSelectView listener or a sticky "TodayDate" event. loadWeekData turns that date into seven
 * day labels, a total and one BarEntry per stored record. refreshChart then draws those fields and
 * fills the text views, so loadWeekData has to run first; lazyLoadData and the date listener both
 * call the two in that order. initView only tints views from the theme colours, and the event
 * subscription lasts from onStart to onStop.
 */
package com.dradanor.orunningplus.function.details.caloriesDeatails.week

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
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
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView

import de.hdodenhof.circleimageview.CircleImageView

import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import chart.StringAxisFormatter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CaloriesDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last sticky TodayDate event that was acted on. It is compared by identity, so the same
     * instance handed over again is ignored.
     */
    private var handledDateEvent: MessageEvent? = null

    /**
     * The week's sum, written by loadWeekData and read by refreshChart for the total and average
     * labels. It is reset to 0 at the start of every load.
     */
    private var totalCalories = 0.0f
    /**
     * Bars for the current week, cleared and rebuilt on every load and handed to the chart's data
     * set by refreshChart.
     */
    private val calorieEntries = arrayListOf<BarEntry>()

    /**
     * Read once when the fragment is constructed, so tv_goal_calories keeps this value, while the
     * y-axis maximum reads the goal afresh on every refresh.
     */
    private val caloriesGoal: Float =
        UserDataStore.instance.userInfo.caloriesGoal.toFloat()
    var selectedDate: Date = Date()
    /**
     * Eight x-axis labels: slots 0 to 6 hold the week's days as month/day, and slot 7 is set blank
     * to match the axis running up to 7.
     */
    private val dateLabels = arrayOfNulls<String>(8)

    override fun getLayoutId(): Int = R.layout.fragment_calories_deatail_week

    override fun initInjector() {

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * The week start depends on the "time_format_week" preference: 0 and 1 pick the first and
     * second formats, and any other value, including the default 2, picks the default one. Labels
     * are built from selectedDate while the step query uses the date argument; both callers pass
     * selectedDate, so both describe the same week.
     */
    private fun loadWeekData(date: Date) {

        totalCalories = 0f

        calorieEntries.clear()

        val han = DateUtils2

        han.getWeekStartBySecondFormat(selectedDate)

        val pref = PreferenceStore
        var newDate: Date = if (pref.getInt("time_format_week", 2) == 0) {
            han.getWeekStartByFirstFormat(selectedDate)
        } else if (pref.getInt("time_format_week", 2) == 1) {
            han.getWeekStartBySecondFormat(selectedDate)
        } else {
            han.getWeekStartByDefaultFormat(selectedDate)
        }
        val weekStart = newDate
        // Steps forward one day at a time with getNextDay, so index 0 labels the week start and
        // index 6 the day six days later.
        for (i in 0..6) {
            dateLabels[i] = han.getMonth(newDate).toString() + "/" + han.getDayOfMonth(newDate)
            newDate = han.getNextDay(newDate)
        }
        dateLabels[7] = ""

        // The total and the bars come from the same list, so the total always equals the sum of
        // the bar heights. For example, records of 120, 300 and 80 give totalCalories 500 and
        // three bars.
        val stepList = HealthDataStore.loadStepsWeek(date, false)

        var calorieSum = 0.0
        for (l in stepList) {
            calorieSum += l.calorie.toDouble()
        }
        totalCalories = calorieSum.toFloat()

        for (stepBean in stepList) {

            // Each record must carry a date, because the non-null assertion below throws on a null
            // one.
            val stepDate = stepBean.date

            // The bar's x index is its day's place from the week start, so it lands on the day
            // its label names.
            val index = han.daysBetween(weekStart, stepDate!!).toFloat()

            calorieEntries.add(
                BarEntry(
                    index,
                    stepBean.calorie
                )
            )

        }

        AppLogger.d(
            StringBuilder().append("输出stepList=").append(stepList).append("++")
                .append(stepList.size).toString()
        )
    }

    private fun refreshChart() {
        // Looks the chart up in the current view, so this needs the view to exist; the lookup by
        // the same id further down returns this same chart.
        val chart = requireView().findViewById<View>(R.id.bc_calories_week_detail) as BarChart

        chart.setOnChartValueSelectedListener(this)

        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setScaleXEnabled(false)

        val description = chart.description
        description.isEnabled = false
        chart.setMaxVisibleValueCount(24)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // only intervals of 1 day
        xAxis.granularity = 1f
        xAxis.setLabelCount(8)

        // With x running from -0.5 to 7 and a bar width of 0.5, the bar at index 0 spans -0.25 to
        // 0.25 and stays fully inside the left edge; granularity 1 and a label count of 8 put the
        // labels on whole days.
        xAxis.axisMaximum = 7f
        xAxis.axisMinimum = -0.5f

        val formatter =
            StringAxisFormatter(
                dateLabels
            )
        xAxis.valueFormatter = formatter

        // 设置x轴鲜艳颜色
        if (getglobalTextColor1() != "") {
            xAxis.textColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }

            xAxis.axisLineColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
        }


        val leftAxis = chart.axisLeft
        leftAxis.setLabelCount(10, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 10f

        leftAxis.axisMinimum = 0f
        // The top of the axis is the larger of twice the goal and the tallest bar. With a goal of
        // 300, bars up to 450 give 600, while a bar of 750 raises it to 750; with no bars the fold
        // yields 0, so twice the goal is used.
        leftAxis.axisMaximum = maxOf(
            UserDataStore.instance.userInfo.caloriesGoal * 2f,
            calorieEntries.fold(0f) { m, e -> maxOf(m, e.y) }
        )
        leftAxis.enableGridDashedLine(5f, 5f, 0f)

        // yAxis左面的 文字颜色
        if (getglobalTextColor1() != "") {
            leftAxis.textColor = getglobalTextColor1().let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }
            leftAxis.gridColor = (themeColor?.globalTextColor).let {
                if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
            }

            leftAxis.axisLineColor = (themeColor?.globalTextColor).let {
                if (it != "" || !TextUtils.isEmpty(it)) Color.parseColor(it) else R.color.white
            }

        }

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val leg: Legend = chart.legend
        leg.isEnabled = false

        val barChart = requireView().findViewById<View>(R.id.bc_calories_week_detail) as BarChart

        val yVals1 = calorieEntries

        val color: Int = ContextCompat.getColor(
            OSportApplication.getContext(),
            R.color.red_heart_color
        )


        // On later refreshes the existing first data set gets the new values and the set, the data
        // and the chart are all told they changed. Only the first draw creates a data set, sets
        // its colour and sets the bar width.
        if (barChart.data != null && barChart.data!!.dataSetCount > 0) {
            val set1: BarDataSet = barChart.data!!.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals1
            set1.notifyDataSetChanged()
            barChart.data!!.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(yVals1, "")
            set1.setColors(color) // 柱状图颜色
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)

            // Measured in x units, so each bar is half a day wide.
            data.barWidth = 0.5f

            barChart.data = data

        }

        // 如果false，则不会绘制该值。默认值为真。
        for (iBarDataSet in barChart.data!!.dataSets) {
            iBarDataSet.setDrawValues(false)
        }

        barChart.animateXY(1000, 1000)

        barChart.invalidate()

        // Uses two decimals and US symbols so the decimal separator is always a point, e.g. 500f
        // becomes "500.00".
        requireView().findViewById<ThemeTextView>(R.id.tv_calories).text =
            DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(totalCalories)


        // Divides by the number of records, not by seven: three records totalling 500 give 166.67,
        // shown as "166" after toInt truncates. With no records, 0f / 0 is NaN, whose toInt is 0.
        val caloriesAverage = totalCalories / calorieEntries.size//计算一周平均

        AppLogger.d(
            StringBuilder().append("输出caloriesSet=").append(calorieEntries)
                .append("++").append(totalCalories).append("++")
                .append(calorieEntries.size).toString()
        )

        requireView().findViewById<ThemeTextView>(R.id.tv_calories_goal_proportion).text =
            caloriesAverage.toInt().toString() + OSportApplication.getContext().resources.getString(
                R.string.caloriesunit
            )


        // Shows the Float's toString, so a goal of 300 appears as "300.0".
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_calories).text =
            caloriesGoal.toString()


    }

    /**
     * Every date picked in the selector reloads the data and then redraws. All the theme tinting
     * below runs only when the global text colour is non-empty.
     */
    override fun initView() {

        //选择日期的初始化
        requireView().findViewById<DateSelectView>(R.id.dsv_week)
            .setListener(object : DateSelectView.onDateChageListener {

                override fun OnChage(date: Date) {

                    selectedDate = date


                    loadWeekData(selectedDate)

                    AppLogger.d(StringBuilder("输出currDate").append(selectedDate).toString())
                    refreshChart()
                }

            })

        if (getglobalTextColor1() != "") {
            requireView().findViewById<ThemeTextView>(R.id.tv_dail_goal_calories)
                .setTextColor(
                    AppUtils.parseColor(getglobalTextColor1())
                )
            requireView().findViewById<ThemeTextView>(R.id.tv_calories).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )

            requireView().findViewById<ThemeTextView>(R.id.tv_calories_week)
                .setTextColor(
                    AppUtils.parseColor(getglobalTextColor1())
                )
            requireView().findViewById<ThemeTextView>(
                R.id.tv_calories_goal_proportion
            ).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )

            requireView().findViewById<ThemeTextView>(
                R.id.tv_total_calories
            ).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )

            requireView().findViewById<ThemeTextView>(
                R.id.tv_calories_weeks2
            ).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )

            requireView().findViewById<ThemeTextView>(
                R.id.tv_calories_weeks
            ).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )

            // 设置日历标题的颜色
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(
                    AppUtils.parseColor(getnavTextColor1())
                )

            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(
                    AppUtils.parseColor(getnavTextColor1())
                )

            // Two background colours give a left-to-right gradient; otherwise the first entry is
            // used as a solid colour.
            if (getBackGroundColorLists()?.size == 2) {
                requireView().findViewById<LinearLayout>(R.id.ll_calories_weeks)
                    .setBackground(
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                                AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                            )
                        )
                    )

            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_calories_weeks)
                    .setBackgroundColor(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                    )
            }
        }

        if (getnavImageColor1() != "") {
            // The elvis operator binds tighter than !=, so a null theme name counts as "" and the
            // arrows are tinted; only the "white" theme skips tinting.
            if (themeColor?.themeName ?: "" != "white") {
                (requireView().findViewById<DateSelectView>(R.id.dsv_week)
                    .findViewById<CircleImageView>(R.id.img_date_previous) as ImageView)
                    .setColorFilter(
                        getnavImageColor1().let {
                            if (it == "" && TextUtils.isEmpty(it)) R.color.white
                            else Color.parseColor(it)
                        }
                    );

                (requireView().findViewById<DateSelectView>(R.id.dsv_week)
                    .findViewById<CircleImageView>(R.id.img_date_next) as ImageView)
                    .setColorFilter(
                        getnavImageColor1().let {
                            if (it != "" || !TextUtils.isEmpty(it)) Color.parseColor(it)
                            else R.color.white
                        }
                    );
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun viewResume() {
    }

    /**
     * The first load uses the fragment's initial selectedDate, which is the current time unless an
     * event or the selector has changed it.
     */
    override fun lazyLoadData() {

        loadWeekData(selectedDate)
        refreshChart()
    }

    /**
     * The subscription follows the started state, so a sticky TodayDate event is handed over again
     * at every onStart; handledDateEvent filters out repeats.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only TodayDate events are remembered; events of any other type leave handledDateEvent
        // unchanged and do nothing.
        if (event.messageType == "TodayDate") handledDateEvent = event

        // A TodayDate message must carry a Date, or the cast fails. The handler only updates
        // selectedDate and moves the selector with setWeekTime; it does not call loadWeekData or
        // refreshChart itself.
        if (event.messageType == "TodayDate") {

            selectedDate = event.message as Date
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .setWeekTime(selectedDate)

            AppUtils.getPackageName2(OSportApplication.getContext())
        }

    }
}
