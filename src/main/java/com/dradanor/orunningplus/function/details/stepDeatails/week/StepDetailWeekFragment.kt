/*
 * Shows one week of daily step counts as a bar chart, with the week's total, a per-day average and
 * the current goal. The date comes from the picker, from a sticky "TodayDate" event or from the
 * initial value of now. loadWeekData turns that date into seven day labels and one BarEntry per
 * stored row, and it sums totalStep. updateChart then draws from entries, weekLabels and
 * totalStep, so it must run after loadWeekData. The EventBus subscription is tied to onStart and
 * onStop.
 */
package com.dradanor.orunningplus.function.details.stepDeatails.week

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.event.MessageEvent
import chart.StringAxisFormatter
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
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
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class StepDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Holds the last "TodayDate" event that was acted on. It is compared by identity, so a sticky
     * event that is delivered again is ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Bar selection is received here but has no effect.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {}
    override fun onNothingSelected() {}

    /**
     * Cleared and refilled on each load. updateChart reads it for the y-axis maximum and the
     * average.
     */
    private val entries = mutableListOf<BarEntry>()
    /**
     * Slots 0 to 6 hold "month/day" for each day of the week, and slot 7 stays blank so the eighth
     * x position has no text.
     */
    private val weekLabels = Array(8) { "" }
    /**
     * Read on each access, so tv_goal_step shows the current goal.
     */
    private val stepGoal get() = UserDataStore.getInstance().userInfo.stepGoal
    /**
     * Starts at the moment the fragment is created and is changed by the picker and by "TodayDate"
     * events.
     */
    private var selectedDate: Date = Date()
    /**
     * Sum of the steps in all rows from the latest load, reset at the start of each load.
     */
    var totalStep = 0

    override fun initInjector() {

    }

    override fun initView() {

        val dsv = requireView().findViewById<DateSelectView>(ViewIds.dsv_week)
        // A date change in the picker reloads the data and redraws the chart at once, so it does
        // not wait for lazyLoadData.
        dsv.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadWeekData(selectedDate)
                updateChart()
            }
        })

        // Theme colours are applied only when a global text colour is set. The nav colour tints
        // the picker texts, the global colour tints the values and the gray colour tints the
        // captions.
        if ((getglobalTextColor1() != ""))
        {
            dsv.findViewById<ThemeTextView>(ViewIds.tv_date_switch_today).setTextColor(AppUtils.colorUtilsInstance.parseColor(getnavTextColor1()))
            dsv.findViewById<ThemeTextView>(ViewIds.tv_date_switch_time).setTextColor(AppUtils.colorUtilsInstance.parseColor(getnavTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_dail_goal_step).setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_step).setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_step_goal_proportion).setTextColor(AppUtils.colorUtilsInstance.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_steps_week).setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_steps_week2).setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_step_week).setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_steps_week2_step).setTextColor(AppUtils.colorUtilsInstance.parseColor(getgrayTextColor1()))

            // Exactly two background colours give a left-to-right gradient. Any other list uses
            // its first colour as a flat fill.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2)
            {

                val drawable =
                        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(0)), AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(1))))
                requireView().findViewById<LinearLayout>(ViewIds.ll_step_weeks).background = drawable
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.ll_step_weeks).setBackgroundColor(AppUtils.colorUtilsInstance.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }

        if  ((getnavImageColor1() != ""))
        {
            // The arrow images are tinted only for themes not named "white".
            if (getThemeColor()?.themeName != "white")
            {
                val previousColor = getnavImageColor1()
                dsv.findViewById<CircleImageView>(ViewIds.img_date_previous).setColorFilter(
                        if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
                val nextColor = getnavImageColor1()
                dsv.findViewById<CircleImageView>(ViewIds.img_date_next).setColorFilter(
                        if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white else Color.parseColor(nextColor))
            }

        }


    }

    /**
     * Called when the fragment first loads its data, and it draws the week that holds
     * selectedDate.
     */
    override fun lazyLoadData() {
        loadWeekData(selectedDate)
        updateChart()
    }

    /**
     * The week start comes from selectedDate, not from the parameter, while the store query uses
     * the parameter. Callers pass selectedDate, so both agree.
     */
    private fun loadWeekData(date: Date) {
        val baseDate = when {
            // The preference "time_format_week" chooses the week start: 0 and 1 each pick their
            // own DateUtils2 rule, and any other value, including the default 2, uses the default
            // rule.
            PreferenceStore.getInt("time_format_week", 2) == 0 -> DateUtils2.getWeekStartByFirstFormat(selectedDate)
            PreferenceStore.getInt("time_format_week", 2) == 1 -> DateUtils2.getWeekStartBySecondFormat(selectedDate)
            else -> DateUtils2.getWeekStartByDefaultFormat(selectedDate)
        }
        val dates = mutableListOf<Date>()
        var currentDate = baseDate

        // Steps forward one day at a time from the week start, so dates and weekLabels line up by
        // index 0 to 6.
        for (i in 0 until 7) {
            dates.add(currentDate)
            weekLabels[i] = "${DateUtils2.getMonth(currentDate)}/${DateUtils2.getDayOfMonth(currentDate)}"
            currentDate = DateUtils2.getNextDay(currentDate)
        }
        weekLabels[7] = ""

        val weekData = HealthDataStore.loadStepsWeek(date, false)

        AppLogger.log("周数据查询==  " + weekData + "++" + date)
        // Both are reset first so that repeated loads replace the week and do not add to it.
        totalStep = 0
        entries.clear()
        weekData.forEach {
            AppLogger.log("周数据查询  " + it)
            val dataDate = it.date
            totalStep += it.step

            // x position of the bar is the index of the matching day in the week
            var index = 0f
            // Only year, month and day are compared, so the time of day in either date does not
            // matter. A row on the week's third day gets index 2. A row that matches no day keeps
            // index 0 and is drawn on the first slot.
            dates.forEachIndexed { i, d ->
                val cal1 = Calendar.getInstance().apply { time = d }
                val cal2 = Calendar.getInstance().apply { time = dataDate }
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                        cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                    index = i.toFloat()
                }
            }
            AppLogger.log("视图数据 week " + index + "  it.step " + it.step + " ")

            entries.add(BarEntry(index, it.step.toFloat()))
        }
    }

    /**
     * The chart settings are applied again on every call, and this is harmless because they are
     * the same each time.
     */
    private fun updateChart() {
        val chart = requireView().findViewById<BarChart>(ViewIds.bc_step_week_detail)

        chart.setOnChartValueSelectedListener(this)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setScaleXEnabled(false)
        chart.description.isEnabled = false
        chart.setMaxVisibleValueCount(24)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        // With granularity 1, a minimum of -0.5 and a maximum of 7, the bars sit at 0 to 6. The
        // half-width padding keeps the first bar, 0.5 wide and centred, fully inside the chart,
        // and position 7 shows the blank label.
        xAxis.granularity = 1f
        xAxis.setLabelCount(8)
        xAxis.axisMaximum = 7f
        xAxis.axisMinimum = -0.5f
        xAxis.setValueFormatter(StringAxisFormatter(weekLabels))
        // The axis text and line use the global text colour only when one is set; otherwise the
        // library defaults stay.
        if (getglobalTextColor1() != "") {
            val xTextColor = getglobalTextColor1()
            xAxis.textColor = if (xTextColor == "" && TextUtils.isEmpty(xTextColor)) R.color.white else Color.parseColor(xTextColor)
            val xLineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (xLineColor == "" && TextUtils.isEmpty(xLineColor)) R.color.white else Color.parseColor(xLineColor)
        }

        val info = UserDataStore.getInstance().userInfo
        val leftAxis = chart.axisLeft
        leftAxis.setLabelCount(10, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setSpaceTop(10f)
        // The slight negative minimum lifts zero-height days off the bottom edge.
        leftAxis.axisMinimum = -0.5f
        // The scale is twice the goal read now, e.g. goal 8000 gives 0..16000, or up to the
        // week's highest day if that is higher. The goal text below uses stepGoal, which also
        // reads the current goal.
        leftAxis.axisMaximum = maxOf(info.stepGoal.toFloat() * 2, entries.fold(0f) { m, e -> maxOf(m, e.y) })
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        if (getglobalTextColor1() != "") {
            val yTextColor = getglobalTextColor1()
            leftAxis.textColor = if (yTextColor == "" && TextUtils.isEmpty(yTextColor)) R.color.white else Color.parseColor(yTextColor)
            val yGridColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor = if (yGridColor == "" && TextUtils.isEmpty(yGridColor)) R.color.white else Color.parseColor(yGridColor)
            val yLineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor = if (yLineColor != "" || !TextUtils.isEmpty(yLineColor)) Color.parseColor(yLineColor) else R.color.white
        }
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false

        val barChart = requireView().findViewById<BarChart>(ViewIds.bc_step_week_detail)
        val dailyColor = ContextCompat.getColor(OSportApplication.getAppContext(), R.color.yellow_progress_color)



        // On later calls the existing data set is kept and only its values are swapped, so the
        // colour and bar width set on the first call stay. The two notify calls make the chart
        // recompute from the new entries.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            val set = barChart.data.getDataSetByIndex(0) as BarDataSet
            set.values = entries
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            // The first call builds the data set: yellow bars, 0.5 wide, with 10-size value text.
            val barDataSet = BarDataSet(entries, "")

            // 应用数据集
            barDataSet.setColors(dailyColor)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            val set = BarData(dataSets)
            set.setValueTextSize(10f)
            set.barWidth = 0.5f



            barChart.data = set


        }

        // Values are hidden on every data set, so the value text size and draw-above-bar setting
        // do not show.
        for (e in barChart.data.dataSets) {
            e.setDrawValues(false)
        }
        // Each redraw, including one after a date change, replays a one-second animation on both
        // axes.
        barChart.animateXY(1000, 1000)
        barChart.invalidate()

        requireView().findViewById<ThemeTextView>(ViewIds.tv_step).text = "$totalStep"

        // The average divides by the number of stored rows, not by seven. For example, 3 rows
        // totalling 15000 give 5000. With no rows, 0f/0 is NaN and toInt() turns it into 0.
        val averageSteps = totalStep.toFloat() / entries.size
        requireView().findViewById<ThemeTextView>(ViewIds.tv_step_goal_proportion).text = averageSteps.toInt().toString()
        requireView().findViewById<ThemeTextView>(ViewIds.tv_goal_step).text = "$stepGoal"

    }


    override fun getLayoutId() = R.layout.fragment_step_deatail_week

    override fun viewResume() {

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Being sticky, the latest posted event is delivered again each time onStart registers, on the
     * thread that posts or registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are remembered. Other types pass through with no effect.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            // Moves the picker to the new week; the fragment's own fields change only through
            // selectedDate here.
            requireView().findViewById<DateSelectView>(ViewIds.dsv_week).setWeekTime(selectedDate)
            AppUtils.colorUtilsInstance.getPackageName2(OSportApplication.getAppContext())
        }
    }





    /**
     * Registering here means events arrive only while the fragment is started, and the sticky
     * "TodayDate" is replayed on each start.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    /**
     * Unregistering pairs with onStart, so a stopped fragment gets no events and there is no
     * double registration on restart.
     */
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }
}
