/*
 * Shows one day's calories as an hourly bar chart, with the day's total and its share of the
 * calorie goal. A date reaches the fragment either from the date selector's listener or from a
 * sticky "TodayDate" EventBus event, and each path calls loadCalories and then drawChart.
 * loadCalories fills the shared barEntries list and caloriesToday, which drawChart then renders.
 * The event subscription runs between onStart and onStop, and the last handled event is remembered
 * so a re-delivered sticky event does nothing.
 */
package com.dradanor.orunningplus.function.details.caloriesDeatails.day

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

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
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.util.AppLogger
import app.util.DateUtils2
import app.util.AppUtils
import app.device.sync.UserDataStore
import app.device.sync.HealthDataStore
import app.device.sync.DateHistoryQuery
import app.event.MessageEvent

import io.realm.Sort

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CaloriesDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Holds the last "TodayDate" event acted on. It is compared by identity, so only a newly
     * posted event object counts as new.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Starts as the current moment and is replaced by each date from the selector or the event.
     */
    private var selectedDate: Date = Date()
    /**
     * Holds one entry per stored record, with the hour of day as x and calories as y. It is
     * cleared and refilled in place, and the chart's data set is pointed at this same list.
     */
    private val barEntries = ArrayList<BarEntry>()

    /**
     * Holds the total for the selected date, which is not always today.
     */
    private var caloriesToday = 0f
    /**
     * Read once when the fragment is constructed, so a goal changed later shows only in a new
     * fragment instance.
     */
    private var caloriesGoal: Float = UserDataStore.getInstance().userInfo.caloriesGoal.toFloat()


    override fun getLayoutId()  = R.layout.fragment_calories_deatail_day

    override fun initInjector() {}

    override fun initView() {
        // Each date picked in the selector reloads the data and redraws. Apart from onGetEvent,
        // this is the only place loading happens, because lazyLoadData is empty.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadCalories(selectedDate)
                drawChart()
            }

        })
        // Theme colors are applied only when a global text color is set. Otherwise the layout's
        // own colors stay.
        if (getglobalTextColor1() != "") {
            requireView().findViewById<ThemeTextView>(R.id.tv_calories).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_calories_goal_proportion).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_dail_goal_calories).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_calories_day)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_calories_days)
                .setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(AppUtils.parseColor(getnavTextColor1())
                )
            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(AppUtils.parseColor(getnavTextColor1())
                )
            // Exactly two background colors give a left-to-right gradient. Any other count uses
            // the first color as a solid fill.
            if(getBackGroundColorLists()?.size==2){
                val orientation=GradientDrawable.Orientation.LEFT_RIGHT
                val colors=intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)),AppUtils.parseColor(getBackGroundColorLists()?.get(1)))
                val gradientDrawable=GradientDrawable(orientation,colors)
                requireView().findViewById<LinearLayout>(R.id.ll_calories_day).background=gradientDrawable
            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_calories_day).setBackgroundColor(    AppUtils.parseColor(getBackGroundColorLists()?.get(0)))

            }
        }
        // The arrow icons are tinted only for themes that define a nav image color and are not
        // named "white". An empty color falls back to white.
        if(getThemeColor()?.navImageColor!=null && getThemeColor()?.themeName!="white"){
            requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                if (getnavImageColor1() == ""&&TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
            requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                if (getnavImageColor1() == ""&&TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
        }
    }

    override fun viewResume() {}

    override fun lazyLoadData() {
    }

    /**
     * Has to run before drawChart, because drawChart reads barEntries and caloriesToday but does
     * not compute them.
     */
    fun loadCalories(date: Date) {
        barEntries.clear()
        caloriesToday = 0f
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val query = DateHistoryQuery(
            address,
            true,
            date
        )
        // Records are returned newest first. Each becomes one bar at its hour, so two records in
        // the same hour give two bars at the same x.
        StepBean().querySorted("date", Sort.DESCENDING, query).forEach {
                val i = DateUtil.hourOfDay(it.date)
                barEntries.add(
                    BarEntry(
                        i.toFloat(),
                        it.calorie
                    )
                )
        }
        var step: StepBean
        // For today, the latest snapshot is used as it stands. For other days, it is checked
        // against the sum of the hourly records.
        val isToday = DateUtils2.isToday(date)
        if (isToday) {
            val loadSteps = HealthDataStore.loadSteps(date, false)
            // With no snapshot, an empty StepBean is used, so the total shown is that bean's
            // default calorie value.
            step = if (loadSteps.isNotEmpty()) loadSteps.last() else StepBean()
        } else {
            val queryDay =
                HealthDataStore.loadSteps(date, true)
            // Sums the step counts of the records loaded with the second argument true. Every
            // later branch uses this figure as the day's step count.
            val totalStep = queryDay.sumBy { it.step }

            val loadSteps = HealthDataStore.loadSteps(date, false)
            if (loadSteps.isNotEmpty()) {
                step = loadSteps.last()
                // The day's last snapshot may disagree with the sum of the hourly records. One with steps is
                // then rescaled to the hourly total, keeping its per-step distance and calorie
                // ratios. For example, a snapshot of 1000 steps and 50 calories with a total of
                // 1200 gives 0.05 calories per step, so 60 calories.
                if (step.step != totalStep && step.step != 0) {
                    // Multiplying by 1.0 forces Double arithmetic, so the per-step ratio keeps its
                    // fraction. Checking step.step != 0 first keeps this division from being by
                    // zero.
                    val distancePerStep = step.distance * 1.0 / step.step
                    val caloriePerStep = step.calorie * 1.0 / step.step
                    step = StepBean().apply {
                        this.step = totalStep
                        distance = (totalStep * distancePerStep).toFloat()
                        calorie = (totalStep * caloriePerStep).toFloat()
                    }
                }
            } else {
                // With no snapshot at all, distance is derived from the summed steps by
                // calcStepLength, and calories from that distance by calcWeightBasedValue.
                step = with(AppUtils) {
                    StepBean().apply {
                        this.step = totalStep
                        distance = calcStepLength(totalStep)
                        calorie = calcWeightBasedValue(distance)
                    }
                }
            }
        }

        caloriesToday = step.calorie
    }

    /**
     * The chart reports taps to this fragment, but a selected or cleared bar changes nothing.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    private fun drawChart() {
        val barChart = requireView().findViewById<BarChart>(R.id.bc_calories_detail)
        // Chart settings are reapplied on every draw. This is harmless but repeats work on each
        // date change.
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)
        barChart.isScaleXEnabled = false
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        // 24 matches one bar per hour of the day.
        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        barChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            // A granularity of 1 keeps x labels on whole hours. The range of -0.5 to 25 leaves
            // room for half a bar on each side of hours 0 to 23.
            granularity = 1f
            labelCount = 7
            axisMaximum = 25f
            axisMinimum = -0.5f
            if (getglobalTextColor1() != ""){
                textColor = if (getglobalTextColor1() == ""&&TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(getglobalTextColor1())
                axisLineColor = if (getglobalTextColor1() == ""&&TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(getglobalTextColor1())

            }
        }
        // For example, with a goal of 300 and a highest bar of 120, the axis ends at 600. A bar of
        // 700 would raise it to 700.
        barChart.axisLeft.run {
            setLabelCount(10, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = 10f
            axisMinimum = 0f
            // The axis runs to twice the calorie goal, or to the highest bar if that is higher.
            axisMaximum = maxOf(UserDataStore.getInstance().userInfo.caloriesGoal * 2.toFloat(), barEntries.fold(0f) { m, e -> maxOf(m, e.y) })
            enableGridDashedLine(5f, 5f, 0f)
            if (getglobalTextColor1() != ""){
                textColor = if (getglobalTextColor1() == ""&&TextUtils.isEmpty(getglobalTextColor1())) R.color.white else Color.parseColor(getglobalTextColor1())
                gridColor = if (getThemeColor()?.globalTextColor == ""&&TextUtils.isEmpty(getThemeColor()?.globalTextColor)) R.color.white else Color.parseColor(getThemeColor()?.globalTextColor)
                axisLineColor = if (getThemeColor()?.globalTextColor == ""&&TextUtils.isEmpty(getThemeColor()?.globalTextColor)) R.color.white else Color.parseColor(getThemeColor()?.globalTextColor)

            }
        }
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        val color = ContextCompat.getColor(OSportApplication.Companion.context, R.color.red_heart_color)
        // Reuse the existing data set if the chart already holds data
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            // Only the values are swapped. The color and bar width set when the data set was first
            // created stay as they are.
            val set = barChart.data.getDataSetByIndex(0) as BarDataSet
            set.values = barEntries
            // Both notifications are needed. The first recomputes the data's min and max, and the
            // second makes the chart re-measure its axes from them.
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set = BarDataSet(barEntries, "")
            set.setColors(color)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 0.5f
            barChart.data = data
        }
        barChart.data?.dataSets?.forEach {
            // Values are hidden on each draw, whether the data set was reused or newly created.
            it.setDrawValues(false)
        }
        barChart.animateXY(1000, 1000)
        barChart.invalidate()
        val df = DecimalFormat("0.00")
        // Uses '.' as the decimal point whatever the device locale, so 123.456 shows as "123.46".
        df.decimalFormatSymbols = DecimalFormatSymbols(Locale.US).apply { decimalSeparator = '.' }
        requireView().findViewById<ThemeTextView>(R.id.tv_calories).text = df.format(caloriesToday)
        // For example, 150 calories with a goal of 300 gives 50.0, shown as "50 %". Because toInt
        // truncates, 99.9 shows as 99.
        val percent=caloriesToday / caloriesGoal * 100
        requireView().findViewById<ThemeTextView>(R.id.tv_calories_goal_proportion).text="${percent.toInt()} %"
        // Shows the Float as it is, so a goal of 300 appears as "300.0".
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_calories).text=caloriesGoal.toString()
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are remembered. Any other type is not stored and is ignored by
        // the when below.
        if (event.messageType == "TodayDate") handledDateEvent = event
        when (event.messageType) {
            "TodayDate" -> {
                // The event's message is cast to Date, so a "TodayDate" event must carry a Date.
                selectedDate = event.message as Date

                // Moves the selector to the new date so its display matches the chart.
                requireView().findViewById<DateSelectView>(R.id.dsv_day).setDayTime(selectedDate)
                AppLogger.e("onGetEvent $selectedDate")
                loadCalories(selectedDate)
                drawChart()
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Registering delivers the sticky event right away, so the chart is drawn each time the
        // fragment becomes visible. If that event was already handled, it returns without
        // reloading.
        registerEventBus(this)


    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStop() {
        super.onStop()
        // Unregistering here means no events are handled while the fragment is stopped. The next
        // onStart delivers the latest sticky event again.
        unRegisterEventBus(this)
    }

}
