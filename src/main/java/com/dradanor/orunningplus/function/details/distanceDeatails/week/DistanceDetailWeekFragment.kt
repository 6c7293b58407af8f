/*
 * Shows one week of recorded distance as a bar chart, with the week's total, the user's distance
 * goal and an average, in kilometres or miles as the CURR_UNIT preference picks. The week follows
 * selectedDate, which a sticky TodayDate event or the DateSelectView picker sets. Each refresh
 * runs loadWeekData first, which fills weekLabels, barEntries and totalDistance. drawChart then
 * reads those three and writes the chart and the texts. initView applies theme colours, while
 * onStart and onStop tie the event subscription to the visible lifetime.
 */
package com.dradanor.orunningplus.function.details.distanceDeatails.week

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
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView

import de.hdodenhof.circleimageview.CircleImageView

import app.device.sync.UserDataStore
import app.device.sync.HealthDataStore
import app.event.MessageEvent
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.AppUtils
import chart.StringAxisFormatter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the chart's value-selection listener, but both callbacks are empty, so tapping a
 * bar changes nothing here.
 */
class DistanceDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last sticky TodayDate event already applied, compared by identity so that a redelivery
     * of the same object is ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    override fun onValueSelected(entry: Entry?, h: Highlight?) {

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_distance_deatail_week
    }

    override fun initInjector() {

    }


    /**
     * 已经记录的距离
     */
    var totalDistance = 0f

    /**
     * Bars for the shown week, rebuilt by loadWeekData: x is the day offset 0..6 from the week
     * start and y is that day's distance in the shown unit. drawChart hands this same list to the
     * chart's data set.
     */
    val barEntries = ArrayList<BarEntry>()

    /**
     *  用户设置的目标距离 distance_goal
     */
    private var distanceGoal: Float = UserDataStore.getInstance().userInfo.distanceGoal.toFloat()

    /**
     * 周 横坐标 需要显示的时间
     */
    private val weekLabels = kotlin.arrayOfNulls<String>(8)

    /**
     * 选择的当前日期
     */
    var selectedDate: Date = Date()

    /**
     * 加载周数据
     */
    fun loadWeekData(today: Date) {
        // Resetting first keeps a reload after a date change from adding to the previous week's
        // sum or bars.
        totalDistance = 0f
        barEntries.clear()
        //周一为第一天
        var dateTime = DateUtils2.weekStartMonday(selectedDate)
        // The week start comes from the time_format_week preference: 0 starts on Sunday, 1 on
        // Monday, and any other value, including the default 2, on Saturday. The Monday value
        // computed above is always replaced.
        when (PreferenceStore.instance.getInt("time_format_week", 2)) {
            0 -> {
                dateTime = DateUtils2.weekStartSunday(selectedDate)
            }
            1 -> {
                dateTime = DateUtils2.weekStartMonday(selectedDate)
            }
            else -> {
                dateTime = DateUtils2.weekStartSaturday(selectedDate)
            }
        }
        // Kept because the label loop below advances dateTime, while bar x positions are measured
        // from the first day.
        val weekStart = dateTime
        //横坐标需要显示的坐标值 最后一个没有需要显示的 留空即可
        for (i in 0..6) {
            // Seven labels of the form month/day, one per consecutive day from the week start,
            // with month and day as DateUtils2 returns them.
            weekLabels[i] = DateUtils2.month(dateTime).toString() + "/" + DateUtils2.day(dateTime)
            dateTime = DateUtils2.nextDay(dateTime)
        }
        // Slot 7 sits at the right edge of the x axis (axisMaximum 7) and stays blank.
        weekLabels[7] = ""

        // Records for the week around the passed date. The sum below is in the stored unit and is
        // multiplied by 0.6213712, miles per kilometre, only where miles are chosen.
        val dbDatas = HealthDataStore.loadStepsWeek(today, false)//一周数据
        //获取一周总距离
        var sumDistance = 0.0
        for (todayStepBean in dbDatas) {
            sumDistance += todayStepBean.distance
        }
        totalDistance = sumDistance.toFloat()

        // The average is the converted total over the number of records, not over seven days. For
        // example, 12 km in 3 records shown in miles gives 12 × 0.6213712 = 7.456, divided by 3 =
        // 2.485, printed as 2.5 followed by the unit text.
        if (dbDatas.size != 0 && dbDatas.isNotEmpty() == true) {
            //如果有数据，显示平均距离
            val arr = arrayOf(
                OSportApplication.getContext().resources.getString(R.string.kmdistanceunit),
                OSportApplication.getContext().resources.getString(R.string.imdistanceunit)

            )
            // 0 picks the kilometre label and 1 the mile label from arr.
            val unitPos = PreferenceStore.instance.getInt("CURR_UNIT", 0)
            var aveage = totalDistance
            when (unitPos) {
                1 -> {

                    aveage = aveage.times(0.6213712f)
                }
            }
            aveage /= dbDatas.size
            // The forced '.' separator keeps a dot in the decimals even in locales that use a
            // comma.
            var df = format(
                Locale.US,
                '.',
                "0.0",
                 aveage
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion).text =
                df + arr[unitPos]
        } else {
            //如果没有数据，显示无数据
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion).text = "0"
        }
        //设置周数据 横坐标数据
        for (todayStepBean in dbDatas) {
            AppLogger.log("输出totalDistance=" + totalDistance + "+" + dbDatas.size)
            var dataH = todayStepBean.date
            // Each bar stands at its day's place from the week start, under that day's label, in
            // the unit the summary texts show.
            barEntries.add(
                BarEntry(
                    DateUtils2.daysBetween(weekStart, dataH!!).toFloat(),
                    if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 1) todayStepBean.distance * 0.6213712f else todayStepBean.distance
                )
            )
        }

    }

    /**
     * 按指定区域和小数点符号格式化数字
     */
    private fun format(locale: Locale, separator: Char, pattern: String, number: Float): String {
        // Takes the pattern and the locale's symbols, then overrides only the decimal separator.
        // With "0.0", 3.46 becomes 3.5, and "0.00" keeps two places.
        val df = DecimalFormat(pattern)
        val symbols = DecimalFormatSymbols(locale)
        symbols.decimalSeparator = separator
        df.decimalFormatSymbols = symbols
        return df.format(number)
    }


    /**
     * Wires the week picker and applies optional theme colours; nothing here loads data.
     */
    override fun initView() {
        requireView().findViewById<DateSelectView>(R.id.dsv_week).setListener(object :
            DateSelectView.onDateChageListener {
            // Picking another week reloads and redraws in the same order that lazyLoadData uses.
            override fun OnChage(date: Date) {
                selectedDate = date
                loadWeekData(selectedDate)
                drawChart()
            }


        })
        //自定义界面文字颜色和背景渐变
        if (getglobalTextColor1() != "") {
            // Theme overrides apply only when a global text colour is set. Value labels take the
            // global colour, unit texts the gray one, and the picker texts the nav colour.
            requireView().findViewById<ThemeTextView>(R.id.tv_distance)
                .setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_dail_goal_distance).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
            ))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
            ))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_week)
                .setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit).setTextColor(
                AppUtils.parseColor(
                    getgrayTextColor1()
            ))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_goal).setTextColor(
                AppUtils.parseColor(
                    getgrayTextColor1()
            ))
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    ))
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    ))

            // Two background colours give a left-to-right gradient; otherwise the first listed
            // colour fills the panel.
            if (backGroundColorLists?.size == 2) {
                (intArrayOf(
                    AppUtils.parseColor(
                        backGroundColorLists?.get(0)
                ), AppUtils.parseColor(
                    backGroundColorLists?.get(1)
                ))).apply {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, this
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_distance_week)
                        .background = gradientDrawable
                }

            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_distance_week).setBackgroundColor(
                    AppUtils.parseColor(
                        backGroundColorLists?.get(0)
                )
                )
            }
        }
        //自定义导航图标颜色
        if (getnavImageColor1() != "") {
            // The arrow icons are tinted only when a nav image colour is set, independently of the
            // text colours above.
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<CircleImageView>(R.id.img_date_previous)
                .setColorFilter(Color.parseColor(getnavImageColor1()))
            requireView().findViewById<DateSelectView>(R.id.dsv_week)
                .findViewById<CircleImageView>(R.id.img_date_next)
                .setColorFilter(Color.parseColor(getnavImageColor1()))

        }


    }

    override fun viewResume() {

    }

    /**
     * Registering here means the sticky date event is delivered again each time the fragment
     * starts, which is why onGetEvent checks handledDateEvent.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    /**
     * Unregistering on stop keeps events away while the fragment is stopped, since the handler
     * calls requireView.
     */
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    /**
     *接收当前日期
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only TodayDate events are remembered and acted on; other types pass through untouched.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            selectedDate = event.message as Date
            // Moves the picker to the week of the new date. This handler does not itself reload
            // data or redraw.
            requireView().findViewById<DateSelectView>(R.id.dsv_week).setWeekTime(selectedDate)
            AppUtils.getPackageName2(OSportApplication.getContext())
        }

    }

    /**
     * Order matters: drawChart reads weekLabels, barEntries and totalDistance, which loadWeekData
     * has just filled.
     */
    override fun lazyLoadData() {
        loadWeekData(selectedDate)
        drawChart()

    }

    /**
     * Configures the bar chart on each call, then either swaps the values into its existing data
     * set or builds a new one, and finally writes the goal, unit and total texts.
     */
    fun drawChart() {
        val distance: BarChart?
        val mChart: BarChart = requireView().findViewById(R.id.bc_distance_week_detail)
        val labels =
            weekLabels
        mChart.onChartValueSelectedListener = this

        mChart.setDrawBarShadow(false)

        mChart.setDrawValueAboveBar(true)

        mChart.setScaleXEnabled(false) // 是否可以缩放

        mChart.getDescription().setEnabled(false)

        mChart.setMaxVisibleValueCount(24)

        mChart.setPinchZoom(false)

        mChart.setDrawGridBackground(false)

        //X axis
        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.setDrawGridLines(false)

        // One label per whole x value, eight across -0.5..7, so day indexes 0..6 and the blank
        // slot 7 each take their text from weekLabels.
        xAxis.granularity = 1f

        xAxis.labelCount = 8//强制显示的最大值数。当 enabled 为 true

        xAxis.axisMaximum = 7f// 轴可达到的最大值

        // Starting at -0.5 leaves room before the first bar, which is centred on 0 and 0.5 wide.
        xAxis.axisMinimum = -0.5f//轴可达到的最小值

        xAxis.valueFormatter = StringAxisFormatter(labels)


        if (getglobalTextColor1() != "") {
            xAxis.textColor =
                if (getglobalTextColor1() == "" && getglobalTextColor1()?.let { TextUtils.isEmpty(it) } == true) R.color.white else Color.parseColor(getglobalTextColor1())
            xAxis.axisLineColor =
                if (getglobalTextColor1() == "" && getglobalTextColor1()?.let { TextUtils.isEmpty(it) } == true) R.color.white else Color.parseColor(getglobalTextColor1())
        }


        // The goal as held in the user info, in the base unit. It is converted for both the y
        // range and the goal text below.
        var mMaxTheme = UserDataStore.getInstance().userInfo.distanceGoal

        //y 轴
        val leftAxis = mChart.axisLeft

        // Up to ten y labels, not forced to exact spacing.
        leftAxis.setLabelCount(10, false)//强制显示的最大值数。当 enabled 为 true(标签个数)

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

        leftAxis.spaceTop = 10f

        leftAxis.axisMinimum = 0f//轴最小值

        // The y range is twice the goal, so a goal of 5 km gives 0..10, in miles when the bars are,
        // or up to the week's highest day if that is higher.
        leftAxis.axisMaximum = maxOf(mMaxTheme * 2f * (if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 1) 0.6213712f else 1f), barEntries.fold(0f) { m, e -> maxOf(m, e.y) })//轴最大值

        // Dashes of length 5 with gaps of 5 and no phase offset.
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        if (getglobalTextColor1() != "") {

            leftAxis.textColor =
                if (getglobalTextColor1() == "" && getglobalTextColor1()?.let { TextUtils.isEmpty(it) } == true) R.color.white else Color.parseColor(getglobalTextColor1())
            leftAxis.gridColor =
                getThemeColor()?.globalTextColor.let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }
            leftAxis.axisLineColor =
                getThemeColor()?.globalTextColor.let {
                    if (it == "" && TextUtils.isEmpty(it)) R.color.white else Color.parseColor(it)
                }

        }


        // Only the left axis is drawn, and there is no legend, since there is a single data set.
        mChart.getAxisRight().setEnabled(false)


        mChart.getLegend().setEnabled(false)

        // 设置数据
        distance = requireView().findViewById(R.id.bc_distance_week_detail)
        // This is the same list object as barEntries.
        val yVals1: MutableList<BarEntry> = barEntries;
        val DailyColors = ContextCompat.getColor(
            OSportApplication.getContext(),
            R.color.green_heart_color
        )

        // On later draws the chart already holds a data set, so only its values are replaced and
        // the chart is notified. This keeps the colour and bar width set on the first draw.
        if (distance?.getData() != null && (distance.getData() as BarData).dataSetCount > 0) {
            val set1 = (distance.getData() as BarData).getDataSetByIndex(0) as BarDataSet

            set1.setValues(yVals1)

            (distance.getData() as BarData).notifyDataChanged()

            distance.notifyDataSetChanged()

        } else {
            // 创建一个数据集,并给它一个类型
            val set1 = BarDataSet(yVals1, "")

            // The first draw builds a single green data set whose bars are 0.5 wide, half a day
            // slot each.
            val dataSets = ArrayList<IBarDataSet>()

            dataSets.add(set1)

            val colors = ArrayList<Int>()

            DailyColors.let { colors.add(it) }

            set1.setColors(colors)

            //创建一个数据集合的条形图数据对象
            val data = BarData(dataSets)

            data.setValueTextSize(10f)

            data.setBarWidth(0.5f)

            // 设置数据

            distance?.setData(data)

        }
        (distance?.getData() as BarData).dataSets.forEach {
            // Value labels above the bars are turned off after either path, so the value text size
            // set above is not seen.
            it.setDrawValues(false) //是否绘制值（顶部值）
        }

        // 动画
        distance.animateXY(1000, 1000)

        // Animates both axes over 1000 ms and redraws.
        distance.invalidate()

        //设置距离目标
        var arr = arrayOf(
            OSportApplication.getContext().resources.getString(R.string.kmdistanceunit),
            OSportApplication.getContext().resources.getString(R.string.imdistanceunit)

        )
        // The texts use the same unit switch as the bars. For example, a total of 10 km with unit
        // 1 shows 6.21, and a goal of 5 shows 3.1.
        var unitPos = PreferenceStore.instance.getInt(
            "CURR_UNIT",
            0
        );
        // The summary texts are converted to miles as the bars are.
        var realDistance = totalDistance;
        var realGoalDistance = mMaxTheme.toFloat();
        when (unitPos) {
            0 -> {

            }
            1 -> {
                realDistance = realDistance.times(0.6213712f)

                realGoalDistance = realGoalDistance.times(0.6213712f)
            }
        }
        // The goal keeps one decimal place, while the total below keeps two.
        requireView().findViewById<ThemeTextView>(R.id.tv_goal_distance)
            ?.text = format(
                Locale.US,
                '.',
                "0.0",
                realGoalDistance
             )
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit)
            ?.setText(arr.get(unitPos))
        requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_goal)
            ?.setText(arr.get(unitPos))
        requireView().findViewById<ThemeTextView>(R.id.tv_distance)
            ?.text = format(

                Locale.US,
                '.',
                "0.00",
                realDistance
            )

    }


    override fun onNothingSelected() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
