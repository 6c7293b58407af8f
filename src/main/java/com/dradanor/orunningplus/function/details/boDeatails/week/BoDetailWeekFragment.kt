/*
 * Shows one week of stored blood-oxygen records as a seven-bar chart, with the highest and lowest
 * daily averages written as percentages beside it. lazyLoadData configures the chart once and then
 * calls loadWeekData, which rebuilds the day labels, queries the records for the week and pushes
 * per-day bars and colours into the chart. The week shown follows selectedDate, which the date
 * selector (wired in initInjector) and the sticky "TodayDate" event both update. loadWeekData
 * needs the fragment view, because showMaxMinText calls requireView. Theme colours are applied in
 * initView and, for the chart axes, in lazyLoadData.
 */
package com.dradanor.orunningplus.function.details.boDeatails.week

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chart.format.PercentAxisFormatter
import app.details.bo.MeasureClickListener
import chart.StringAxisFormatter
import app.device.sync.UserDataStore
import app.device.sync.WeekRangeQuery
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.date.DateUtil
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
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class BoDetailWeekFragment: BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event already applied; onGetEvent compares by identity against it, so a
     * redelivered copy of the same object is ignored.
     */
    private var handledDateEvent: MessageEvent? = null

    /**
     * Eight slots: 0–6 hold the day labels for the bars at x 0–6, and slot 7 stays blank for x
     * position 7, the axis maximum. loadWeekData refills this same array object in place, and that
     * object is the one given to the axis formatter in lazyLoadData.
     */
    private var weekLabels =  arrayOfNulls<String>(8)

    /**
     * The date whose week is charted; it starts as the current moment and is replaced by the date
     * selector or a "TodayDate" event.
     */
    var selectedDate: Date = Date()

    private val weightUnit: Int = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)

    /**
     * These property initialisers run once, when the fragment instance is created, so later
     * changes to these settings or to the device info are not seen by this instance.
     */
    private val isDeviceEvmero: Boolean = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNight: Boolean = PreferenceStore.instance.getBoolean("IS_NIGHT",false) //判断是否是黑夜模式

    private val deviceType: String = UserDataStore.getInstance().deviceInfo.deviceType

    override fun getLayoutId(): Int = R.layout.fragment_bo_deatail_week

    override fun viewResume() {

    }

    fun loadWeekData(date: Date) {
        //计算坐标轴Labels
        var dayOfweek = DateUtils2

        var startWeek = dayOfweek.startOfWeekMonday(selectedDate)
        // Week start comes from the "time_format_week" preference: 0 gives Sunday, 1 gives Monday,
        // and any other value, including the default 2, gives Saturday. The Monday value assigned
        // just above is always overwritten.
        startWeek = if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 0
        ) {
            dayOfweek.startOfWeekSunday(selectedDate)
        } else if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 1
        ) {
            dayOfweek.startOfWeekMonday(selectedDate)
        } else {
            dayOfweek.startOfWeekSaturday(selectedDate)
        }


        // Each label is month(...) and dayOfMonth(...) joined by a slash, with no padding,
        // stepping one day per slot for seven days.
        for (i in 0..6) {
            weekLabels[i] =
                "${dayOfweek.month(startWeek)}/${dayOfweek.dayOfMonth(startWeek)}"
            startWeek = dayOfweek.addOneDay(startWeek)
        }
        weekLabels[7] = ""

        //加载本地数据
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        // The query window starts from the parameter date, using the same preference rule as the
        // labels. Both callers pass selectedDate, so the labels and the queried week line up.
        val startDate = if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 0
        ) {
            DateUtils2.startOfWeekSunday(date)
        } else if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 1
        ) {
            DateUtils2.startOfWeekMonday(date)
        } else {
            DateUtils2.startOfWeekSaturday(date)
        }
        // The window ends six days after startDate at 23:59:59, so it spans seven calendar days,
        // inclusive.
        val endCalendar = Calendar.getInstance()
        endCalendar.time = startDate
        endCalendar.add(Calendar.DAY_OF_MONTH, 6)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        AppLogger.log("开始日期：" + startDate)
        AppLogger.log("结束日期：" + endCalendar.time)
        // The records returned are matched to each day again below by their year, month and day
        // fields, so only records on one of the seven days produce a bar.
        val boWeekList = BOBean().query(
            WeekRangeQuery(
                bleAddress,
                date,
                startDate,
                endCalendar
            )
        )
        AppLogger.log("周数据查询==  " + boWeekList + "++" + date)
        // yVals and colorList get exactly one entry per day, so index i in both lists refers to
        // the same bar.
        val yVals = mutableListOf<BarEntry>()

        // Zero means no day with data has been seen yet; the first non-zero average sets both
        // values.
        var maxValue = 0
        var minValue = 0

        var colorList = ArrayList<Int>()

        val list = ArrayList<BOBean?>()
        // From here on, date is a local cursor that shadows the parameter; it starts at the week
        // start derived from selectedDate and advances one day per pass.
        var  date = dayOfweek.startOfWeekMonday(selectedDate)
        date = if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 0
        ) {
            dayOfweek.startOfWeekSunday(selectedDate)
        } else if (PreferenceStore.instance.getInt(
                "time_format_week",
                2
            ) == 1
        ) {
            dayOfweek.startOfWeekMonday(selectedDate)
        } else {
            dayOfweek.startOfWeekSaturday(selectedDate)
        }


        // Resets both labels to "0%" first, so a week without records still shows 0% instead of
        // keeping the previous week's numbers.
        showMaxMinText(0, 0)
        for (i in 0..6) {
            val year = DateUtil.year(date)
            val month = DateUtil.monthOfYear(date)
            val day = DateUtil.dayOfMonth(date)

            // Collects every record of the current day into list; list is cleared at the end of
            // each pass.
            for (pedo in boWeekList) {
                if (pedo.year == year && pedo.month == month && pedo.day == day
                )
                {
                    list.add(pedo)
                }
                if (pedo.bloodOxygen > 0) {
                    pedo.bloodOxygen
                }
            }

            var boSum = 0
            for (pedo in list)
            {
                // Every element was added from boWeekList, so the not-null assertion does not fail
                // here.
                boSum += pedo!!.bloodOxygen;
            }

            if (boSum > 0 && list.size > 0) {
                var boSum1: Float
                // The average uses integer division before the conversion to Float. For example,
                // readings 97, 98 and 96 sum to 291, and 291 / 3 gives 97. The next step turns
                // this into a bar height of -(100 - 97) = -3, so 100% draws no bar and lower
                // oxygen draws a longer bar downward on the -30..0 left axis.
                boSum1 = (boSum/list.size).toFloat()
                // 柱高按 (血氧平均值 - 100) 绘制
                boSum1 =  - (100-boSum1)
                AppLogger.log("输出boSum==" + "$boSum" + "++" + list.size)
                // A daily average of 90 or more is drawn green, and anything lower is drawn
                // yellow.
                if (boSum / list.size >= 90) {
                    colorList.add(ContextCompat.getColor(OSportApplication.context, R.color.distance_deep_green))
                } else {
                    colorList.add(ContextCompat.getColor(OSportApplication.context, R.color.colorLyellow))
                }
                yVals.add(BarEntry(i.toFloat(), boSum1))
                // Example: daily averages 95, 92 and 98 seed both values with 95, then the minimum
                // becomes 92 and the maximum 98. The labels are rewritten after each day that has
                // data.
                if (minValue == 0) minValue = (boSum / list.size).toInt()
                if (maxValue == 0) maxValue = (boSum / list.size).toInt()
                if ((boSum / list.size).toInt() < minValue) minValue =(boSum / list.size).toInt()
                if ((boSum / list.size).toInt() > maxValue) maxValue = (boSum / list.size).toInt()
                if (minValue != 0 && maxValue != 0) {
                    showMaxMinText(maxValue, minValue)
                } else {
                    showMaxMinText(0, 0)
                }
            } else {
                    // A day without data still gets a yellow zero-height entry, so every week has
                    // seven entries and the indexes stay aligned with the labels.
                    colorList.add(ContextCompat.getColor(OSportApplication.context, R.color.colorLyellow))
                    yVals.add(BarEntry(i.toFloat(), 0f))
                }
                val dataSet: BarDataSet

                // This chart update runs inside the day loop. Each pass pushes the entries
                // gathered so far and restarts the animation, and the final pass holds all seven
                // days.
                var chartBarData = view?.findViewById<BarChart>(R.id.chart_data_details_week)
                if (chartBarData != null) {

                    if (chartBarData.data != null &&
                        (chartBarData.data as BarData).dataSetCount > 0
                    ) {
                        // When a data set already exists, its values and colours are replaced.
                        dataSet = chartBarData.data
                            .getDataSetByIndex(0) as BarDataSet
                        dataSet.values = yVals
                        dataSet.colors = colorList
                        (chartBarData.data as BarData).notifyDataChanged()
                        chartBarData.notifyDataSetChanged()

                    } else {
                        //创建DataSet对象
                        dataSet = BarDataSet(yVals, "")
                        // The first time, a new data set is built. The bar width of 0.5 is half
                        // the one-unit spacing between day indexes.
                        dataSet.colors = colorList
                        val dataSets = ArrayList<IBarDataSet>()
                        dataSets.add(dataSet)
                        val data = BarData(dataSets)
                        data.setValueTextSize(10f)
                        data.barWidth = 0.5f
                        chartBarData.data = data
                    }

                    // Turns off value labels on every data set, so only bar heights are shown.
                    for (i in (chartBarData.data as BarData).dataSets) {
                        i.setDrawValues(false)
                    }

                    chartBarData.animateXY(1000, 1000)
                    chartBarData.invalidate()
                }
                // Clearing here keeps one day's records out of the next day's average.
                list.clear()
                date = dayOfweek.addOneDay(date)
            }

    }

    /**
     * Writes both numbers followed by "%". requireView throws IllegalStateException when the
     * fragment has no view.
     */
    fun showMaxMinText(maxValue: Int, minValue: Int) {
        requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_week).text = "$maxValue%"

        requireView().findViewById<ThemeTextView>(R.id.ttv_bo_min_week).text = "$minValue%"
    }
    /**
     * Chart styling is applied only when the chart view exists. loadWeekData still runs
     * afterwards, and it writes the min/max text even without a chart.
     */
    override fun lazyLoadData() {
        //柱状图
        val barChart =  view?.findViewById<BarChart>(R.id.chart_data_details_week)
        if (barChart != null) {


            barChart.setDrawBarShadow(false)


            barChart.setDrawValueAboveBar(true);
            //是否显示右下角描述
            barChart.description.isEnabled = false
            barChart.setMaxVisibleValueCount(24)
            barChart.setPinchZoom(false)
            barChart.setDrawGridBackground(false)
            val xAxis = barChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // With granularity 1, a range from -0.5 to 7 and 8 labels, the axis steps through
            // whole positions, so the seven bars at 0–6 each get a weekLabels entry, and position
            // 7 uses the blank slot.
            xAxis.granularity = 1f
            xAxis.labelCount = 8
            xAxis.axisMaximum = 7f
            xAxis.axisMinimum = -0.50F

            xAxis.valueFormatter = StringAxisFormatter(weekLabels)
            // This colour rule is repeated for every axis setting: an empty globalTextColor falls
            // back to white, and anything else goes to Color.parseColor, which throws
            // IllegalArgumentException for a string it can't parse. A null theme colour leaves the
            // library defaults.
            if (getThemeColor()?.globalTextColor != null) {
                xAxis.setTextColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(getThemeColor()?.globalTextColor)
                )
                xAxis.setAxisLineColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(getThemeColor()?.globalTextColor)
                )
            }
            //左侧Y坐标轴
            val leftAxis: YAxis = barChart.axisLeft
            // labelCount is set again a few lines below, so 5 is the value that takes effect.
            leftAxis.labelCount = 10
            leftAxis.setDrawAxisLine(false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.spaceTop = 10f
            // The range -30..0 matches the bar height transform in loadWeekData: 0 corresponds to
            // a 100% average and -30 to a 70% average.
            leftAxis.setAxisMinimum(-30f);
            leftAxis.labelCount = 5
            leftAxis.axisMaximum = 0f
            leftAxis.enableGridDashedLine(5f, 5f, 0f)
            leftAxis.valueFormatter = PercentAxisFormatter()
            if (getThemeColor()?.globalTextColor != null) {
                leftAxis.setTextColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(getThemeColor()?.globalTextColor)
                )
                leftAxis.setAxisLineColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(getThemeColor()?.globalTextColor)
                )
                leftAxis.setGridColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(getThemeColor()?.globalTextColor)
                )
            }

            //右侧Y坐标轴
            val rightAxis: YAxis = barChart.axisRight
            // Only the left axis is shown, and the legend is hidden, since there is a single
            // unnamed data set.
            rightAxis.isEnabled = false

            //图例
            val legend: Legend = barChart.legend
            legend.isEnabled = false

        }
        loadWeekData(selectedDate)

        AppLogger.log("输出xLable==" + weekLabels)
    }

    override fun onNothingSelected() {
    }


    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
    }
    override fun initInjector() {
        // Each date picked in the selector is stored in selectedDate and triggers a full reload of
        // the week.
        val ddv = requireView().findViewById<DateSelectView>(R.id.dsv_week)
        ddv.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(time: Date) {
                selectedDate = time
                loadWeekData(selectedDate);
            }
        })
    }

    override fun initView() {

        // When the global text colour is an empty string, none of the custom colours below are
        // applied and the layout's own colours stay.
        if (getglobalTextColor1() == ""){
        }else{
            // Uses the first background colour from the list unless isDeviceEvmero or night mode
            // is set. In that case the nav background colour is used instead, and an empty value
            // falls back to white.
            if (!isDeviceEvmero && !isNight) {
                val backGroundColor = getBackGroundColorLists()?.get(0)
                requireView().findViewById<LinearLayout>(R.id.ll_blood_bak_week).setBackgroundColor(
                    if (backGroundColor == "" && TextUtils.isEmpty(backGroundColor)
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(backGroundColor)
                )
            } else {
                val navBackColor = getNavBackColor1()
                requireView().findViewById<LinearLayout>(R.id.ll_blood_bak_week).setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)
                    ) ContextCompat.getColor(
                        requireContext(), R.color.white
                    ) else Color.parseColor(navBackColor)
                )

            }
            requireView().findViewById<DateSelectView>(R.id.dsv_week).findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(
                AppUtils.parseColor(getnavTextColor1())
            )

            requireView().findViewById<DateSelectView>(R.id.dsv_week).findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(
                AppUtils.parseColor(getnavTextColor1())
            )


            requireView().findViewById<ThemeTextView>(R.id.str_lowest_week).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )

            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_min_week).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_bo_min_week).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )

            requireView().findViewById<ThemeTextView>(R.id.tv_bo_max_week).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.str_highest_week).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            // ttv_bo_max_week is coloured twice; the second assignment wins, so the maximum value
            // ends up in the global text colour.
            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_week).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_week).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
        }

        // The arrow icons are tinted only when a nav image colour is set and the theme name is not
        // "white".
        if (getnavImageColor1()!=""){
            if (getThemeColor()?.themeName!="white") {
                requireView().findViewById<DateSelectView>(R.id.dsv_week).findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())
                    ) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else Color.parseColor(getnavImageColor1())
                )
                requireView().findViewById<DateSelectView>(R.id.dsv_week).findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())
                    ) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else Color.parseColor(getnavImageColor1())
                )
            }
        }

        // The measure button is made visible only for these two device types; for others its
        // visibility stays as the layout defines it. The click listener below is attached in every
        // case.
        if (deviceType == "DEVICE_EVMERO" ||  deviceType == "DEVICE_YC") {
            requireView().findViewById<Button>(R.id.btn_measure_bo_week).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.btn_measure_bo_week).setOnClickListener(MeasureClickListener(this))
    }


    /**
     * 更新选中日期
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(messageEvent: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (messageEvent === handledDateEvent) return
        // Only "TodayDate" events are remembered, so events of other types never stop a later date
        // event from being applied.
        if (messageEvent.messageType == "TodayDate") handledDateEvent = messageEvent
        // This subscription is sticky, so the last "TodayDate" event is delivered as soon as the
        // fragment registers. The selector then jumps to the week of the date chosen elsewhere.
        if (messageEvent.messageType ==  "TodayDate") {
            // The cast assumes the message payload is a Date; any other payload throws
            // ClassCastException. Because of POSTING, the handler runs on the thread that posted
            // the event.
            selectedDate  = messageEvent.message as Date
            // This handler does not call loadWeekData itself; it only updates selectedDate and
            // moves the selector to that week.
            requireView().findViewById<DateSelectView>(R.id.dsv_week).setWeekTime(selectedDate)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every onStart and is undone in onStop, so the sticky "TodayDate"
        // event arrives again each time the fragment starts. The identity check in onGetEvent
        // keeps that repeat from overriding a week the user chose since.
        registerEventBus(this)
    }
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    companion object {
        const val REQUEST_CODE_STUB = 0
    }
}
