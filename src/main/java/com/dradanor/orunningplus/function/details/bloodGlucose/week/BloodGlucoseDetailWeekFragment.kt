/*
 * Shows one week of blood glucose readings for the connected device as a seven-bar chart, with
 * highest, lowest and average figures below it. The first day of the week follows the
 * "time_format_week" preference. loadWeekData queries the stored readings, averages them per day
 * into barEntries and xLabels, and writes the summary texts. setupChart then builds or refreshes
 * the chart from those shared arrays, so both call sites run them in that order. selectedDate is
 * the shared cursor: the date selector and sticky "TodayDate" events move it, and event bus
 * registration runs from onStart to onStop.
 */
package com.dradanor.orunningplus.function.details.bloodGlucose.week

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.XAxis
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.util.AppLogger
import app.util.DateUtils2
import app.util.AppUtils
import app.util.PreferenceStore
import app.core.ViewIds
import app.event.MessageEvent
import app.device.sync.UserDataStore
import app.device.sync.WeekStepsRangeQuery
import chart.StringAxisFormatter
import app.details.bloodglucose.BloodGlucoseMeasureClickListener

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BloodGlucoseDetailWeekFragment :  BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last sticky "TodayDate" event acted on. onGetEvent compares against it by identity, so a
     * copy delivered again is ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Holds one bar per day at x = 0..6 and is rebuilt by each loadWeekData call. A day without a
     * positive sum still gets a zero-height bar, so the indexes stay contiguous.
     */
    private val barEntries = ArrayList<BarEntry>()
    /**
     * Eight slots: 0..6 hold the "month/day" labels for the week, and slot 7 is left blank to
     * match the x axis, which runs up to 7.
     */
    private val xLabels = arrayOfNulls<String>(8)

    init {
        UserDataStore.getInstance().userInfo.stepGoal
    }

    /**
     * The date whose week is shown. It starts as now and moves with the date selector and with
     * "TodayDate" events.
     */
    var selectedDate = Date()
    /**
     * Read once when the fragment is constructed; initView uses it to decide whether the measure
     * button is shown.
     */
    private val deviceType = UserDataStore.getInstance().deviceInfo.deviceType

    /**
     * Rounds a value to one decimal, half up. For example, 5.67 gives 5.7 and 5.0 gives 5.
     * Locale.US keeps '.' as the separator so that toFloat can parse the text back.
     */
    fun formatOneDecimal(input: Float): Float {
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // Rounding the float's decimal text, not its binary value, makes 2.35f become 2.4, even
        // though its stored value is slightly below 2.35.
        val formatted = decimalFormat.format(input.toString().toBigDecimal())
        return formatted.toFloat()
    }


    /**
     * Days are matched on the readings' year, month and day fields, not on timestamps. The bars
     * and labels come from the week of selectedDate, while the query range comes from mDate. Both
     * callers here pass selectedDate, so the two weeks match.
     */
    fun loadWeekData(mDate:Date){
        val formatter = DateUtils2
        // A value of 0 starts weeks on Sunday and 1 on Monday; any other value, including the
        // default 2, starts them on Saturday.
        var startDate = when (PreferenceStore.getInt("time_format_week",2)){
            0 -> formatter.weekStartSunday(selectedDate)
            1 -> formatter.weekStartMonday(selectedDate)
            else -> formatter.weekStartSaturday(selectedDate)
        }
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val strategyFurthest = when (PreferenceStore.getInt("time_format_week",2)){
            0 -> formatter.weekStartSunday(mDate)
            1 -> formatter.weekStartMonday(mDate)
            else -> formatter.weekStartSaturday(mDate)
        }
        //  设置查询结束时间index
        val endCal = Calendar.getInstance()
        // The end is six days after the week start, at 23:59:59, so the range covers all seven
        // days. For example, a Monday start ends on Sunday at 23:59:59.
        endCal!!.time = strategyFurthest
        endCal.add(Calendar.DAY_OF_MONTH, 6)
        endCal.set(Calendar.HOUR_OF_DAY, 23)
        endCal.set(Calendar.MINUTE, 59)
        endCal.set(Calendar.SECOND, 59)
        val loger = AppLogger
        loger.log("开始日期："+strategyFurthest)
        loger.log("结束日期："+endCal.time)

            // The query is limited to readings stored for the current device's BLE address.
            val bloodGlucoseBeans: List<BloodGlucoseBean> = BloodGlucoseBean().query(WeekStepsRangeQuery(address, mDate,strategyFurthest,endCal))

        loger.log( "周数据查询==  "+ bloodGlucoseBeans + "++" +mDate)


        barEntries.clear()
        var maxGoal =   0.toFloat()
        var minGoal =  0.toFloat()
        var avgGoal: Float
        var total =  0.toFloat()
        var f: Float
        val listBean = ArrayList<BloodGlucoseBean>()
        // Walks the seven days from startDate; startDate moves forward by one day at the end of
        // each pass.
        for (index in 0..6) {
            // The label is written before matching, so days without readings are still labelled.
            xLabels[index] = formatter.formatMonth(startDate) + "/" + formatter.formatDay(startDate)
                val curentYearBean: Int  = DateUtil.year(startDate)
                val curentMonthBean: Int  = DateUtil.monthOfYear(startDate)
                val curentDayBean: Int  = DateUtil.dayOfMonth(startDate)
                for( item in bloodGlucoseBeans) {
                    // Every reading is checked against each of the seven days. A reading outside
                    // the week matches no day and adds nothing.
                    if (item.year == curentYearBean && item.month == curentMonthBean && item.day == curentDayBean ) {
                        listBean.add(item)
                        if(item.bloodGlucose>0){
                            f = 1.toFloat()
                            item.bloodGlucose
                        }else{
                            f =0.toFloat()
                        }
                        loger.log("血糖周数据查询="+"sumCount"+f+" ")
                        total = total + f

                    }
                }
                // The sum includes zero readings, so a day with readings 0 and 6 averages 3.
                var dataAvg :Double=0.0
                listBean.forEach{ content ->
                    dataAvg+=content.bloodGlucose
                }
                // A day whose readings sum to zero gets a zero bar and is left out of max and min.
                // For example, readings of 5.0 and 7.0 on one day give a 6.0 bar.
                if(dataAvg>0&&listBean.size>0){
                    avgGoal = (dataAvg/listBean.size).toFloat()
                    barEntries.add(BarEntry(index.toFloat(), avgGoal))
                    // 0 means "not set yet" for max and min. Only positive day averages reach
                    // here, so the first day with data sets both.
                    if (maxGoal==0f){
                        maxGoal = avgGoal
                    }
                    if (minGoal==0f){
                        minGoal = avgGoal
                    }
                    // Max and min track daily averages, not single readings. Days averaging 6.0,
                    // 4.5 and 8.2 give a max of 8.2 and a min of 4.5.
                    if (maxGoal<avgGoal) {
                        maxGoal = avgGoal
                    }
                    if (minGoal>avgGoal) {
                        minGoal = avgGoal
                    }
                    loger.log( "血糖周数据查询==  "+ minGoal + "+" +maxGoal+"+"+dataAvg+"+"+total+"+"+listBean.size)


                    f = 0.toFloat()


            }else{
                    barEntries.add(BarEntry(index.toFloat(), 0f))
                }

            // Each pass advances one day, so after seven passes startDate has moved a full week
            // past its first value.
            startDate = formatter.nextDay(startDate)
            // Cleared so that the next day's average starts from an empty list.
            listBean.clear()
        }

        xLabels[7] = ""
        val unitStrResId: Int = R.string.blood_glucose_unit
        val unitStr: String = OSportApplication.getContext().resources.getString(unitStrResId)
        // Both values stay 0 only when no day had a positive average; the "00.0" placeholders are
        // shown then.
        if (!(maxGoal==0f||minGoal==0f)) {
            // The average is taken over every reading the query returned, zeros included, not over
            // the daily bars. A reading of 4 on one day and 6 and 8 on another give bars of 4 and
            // 7 but an average of 6.0.
            showSummary(""+formatOneDecimal(maxGoal)+" "+unitStr, ""+formatOneDecimal(minGoal)+" "+unitStr,
                ""+formatOneDecimal(bloodGlucoseBeans.map { it.bloodGlucose }.average().toFloat())+"  "+unitStr)
        } else {
            showSummary("00.0 " + unitStr, "00.0 " + unitStr, "00.0 " + unitStr)

        }

    }


    /**
     * Configures the bar chart and loads barEntries into it. Call it after loadWeekData, so the
     * list and the labels hold the current week.
     */
    fun setupChart() {

        val chartId = ViewIds.bc_blood_glucose_week_detail
        val chart: BarChart = requireView().findViewById<BarChart>(chartId)

        chart.setOnChartValueSelectedListener(this)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setScaleXEnabled(false)
        chart.description.isEnabled = false

        chart.setMaxVisibleValueCount(24)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val xAxis  = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps one label per integer step. Together with the -0.5 to 7 range, this
        // leaves half a bar of margin left of day 0 and the blank slot 7 on the right.
        xAxis.granularity = 1f

        xAxis.setLabelCount(15)
        xAxis.axisMaximum = 7f
        xAxis.axisMinimum = -0.5f
        xAxis.valueFormatter = StringAxisFormatter(xLabels)
        // Axis colors change only when the theme supplies a global text color; otherwise the
        // chart's default colors stay.
        if(!getglobalTextColor1().equals("")){
            xAxis.textColor = if ("" == getglobalTextColor1() && TextUtils.isEmpty("")) R.color.white else Color.parseColor(getglobalTextColor1())
            xAxis.axisLineColor = if ("" == getglobalTextColor1() && TextUtils.isEmpty("")) R.color.white else Color.parseColor(getglobalTextColor1())
        }
        val  userInfo  = UserDataStore.getInstance().userInfo
        val leftAxis = chart.getAxisLeft()
        leftAxis.setLabelCount(10, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 10f
        // A fixed 0 to 15 scale draws every week at the same height, whatever its values.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 15f
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        if(!getglobalTextColor1().equals("")){
            leftAxis.textColor =if ("" == getglobalTextColor1() && TextUtils.isEmpty("")) R.color.white else Color.parseColor(getglobalTextColor1())
            leftAxis.gridColor = if ("" == themeColor?.globalTextColor && TextUtils.isEmpty("")) R.color.white else Color.parseColor(themeColor?.globalTextColor)
            leftAxis.axisLineColor = if ("" == themeColor?.globalTextColor && TextUtils.isEmpty("")) R.color.white else Color.parseColor(themeColor?.globalTextColor)
        }
        chart.getAxisRight().isEnabled = false
        chart.getLegend().isEnabled = false


        val yVals = barEntries
        val startColor1 = "#eb2629"
        val barColor = if (startColor1 == "" && TextUtils.isEmpty(startColor1)) R.color.white else Color.parseColor(startColor1)

            val barChart = requireView().findViewById<BarChart>(chartId)
            val barDataSet: BarDataSet
            // On later calls the existing data set is reused. Its values are swapped for
            // barEntries and the chart is told the data changed, so no new BarData is built.
            if (barChart.getData() != null &&
                barChart.getData().dataSetCount > 0
            ) {
                barDataSet = barChart.getData().getDataSetByIndex(0) as BarDataSet
                barDataSet.values = yVals
                barDataSet.notifyDataSetChanged()
                barChart.getData().notifyDataChanged()

                barChart.notifyDataSetChanged()
            } else {
                // The first call builds a single red data set with bars half a slot wide.
                barDataSet = BarDataSet(yVals, "")

                barDataSet.setColors(*intArrayOf(barColor))
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(barDataSet)
                    val dataSet = BarData(dataSets)
                    dataSet.setValueTextSize(10f)

                    dataSet.barWidth = 0.5f


                barChart.setData(dataSet)
            }
            // Value labels are turned off on every data set, so the chart shows bars only.
            for (set in barChart.getData().dataSets) {
                set.setDrawValues(false)
            }
            // The animation replays on every refresh, including each date change.
            barChart.animateXY(1000, 1000)
            barChart.invalidate()

    }

    /**
     * Fills the highest, lowest and average text views. loadWeekData passes either formatted
     * numbers with the unit or the "00.0" placeholders.
     */
    fun showSummary(max: String?, min: String?, average: String?) {

        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest_week).setText(max)
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest_week).setText(min)
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg_week).setText(average)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_blood_glucose_deatail_week
    }

    override fun initInjector() {

    }


    /**
     * Applies theme colors only when the theme defines them, then wires up the date selector and
     * the measure button.
     */
    override fun initView() {
        if (getglobalTextColor1() != "") {
            requireView().findViewById<DateSelectView>(ViewIds.dsv_week).findViewById<ThemeTextView>(ViewIds.tv_date_switch_today).setTextColor( AppUtils.parseColor(getnavTextColor1()))
            requireView().findViewById<DateSelectView>(ViewIds.dsv_week).findViewById<ThemeTextView>(ViewIds.tv_date_switch_time).setTextColor( AppUtils.parseColor(getnavTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest2_week).setTextColor( AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest2_week).setTextColor( AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg2_week).setTextColor( AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest_week).setTextColor( AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest_week).setTextColor( AppUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg_week).setTextColor( AppUtils.parseColor(getgrayTextColor1()))
            // Exactly two background colors become a left-to-right gradient; any other count uses
            // the first color alone.
            if (backGroundColorLists!=null&& backGroundColorLists!!.size==2){
                val colors = intArrayOf(AppUtils.parseColor(backGroundColorLists?.get(0)), AppUtils.parseColor(backGroundColorLists?.get(1)))
                val gradientDrawableskip = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                requireView().findViewById<LinearLayout>(ViewIds.ll_blood_glucose_week_bgk).background = gradientDrawableskip
            }else{
                requireView().findViewById<LinearLayout>(ViewIds.ll_blood_glucose_week_bgk).setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))

            }
        }
        if (getnavImageColor1() != "") {
            // The arrow tint is skipped for the "white" theme.
            if (themeColor?.themeName != "white"){

                requireView().findViewById<DateSelectView>(ViewIds.dsv_week).findViewById<CircleImageView>(ViewIds.img_date_previous).setColorFilter(if ("" == getnavImageColor1() && TextUtils.isEmpty("")) R.color.white else Color.parseColor(getnavImageColor1()))
                requireView().findViewById<DateSelectView>(ViewIds.dsv_week).findViewById<CircleImageView>(ViewIds.img_date_next).setColorFilter(if ("" == getnavImageColor1() && TextUtils.isEmpty("")) R.color.white else Color.parseColor(getnavImageColor1()))
            }
        }
        // A date change reloads the data and then redraws, in that order, because setupChart reads
        // what loadWeekData builds.
        requireView().findViewById<DateSelectView>(ViewIds.dsv_week).setListener(object :DateSelectView.onDateChageListener{
            override
            fun OnChage(date: Date) {
                selectedDate = date

                loadWeekData(selectedDate)
                setupChart() }
        })
        // The measure button is made visible only for "DEVICE_EVMERO", but its click listener is
        // attached for any device.
        if (deviceType == "DEVICE_EVMERO") {
            requireView().findViewById<Button>(ViewIds.btn_measure_blood_glucose_week).setVisibility( View.VISIBLE)
        }
        requireView().findViewById<Button>(ViewIds.btn_measure_blood_glucose_week).setOnClickListener(BloodGlucoseMeasureClickListener(this))
    }


    /**
     * The initial load uses the same order as a date change: data first, then the chart.
     */
    override fun lazyLoadData() {
        loadWeekData(selectedDate)
        setupChart()
    }

    override fun viewResume() {
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }
    override  fun onValueSelected(e: Entry?, h: Highlight?)  {
    }

    override fun onNothingSelected() {
    }
    /**
     * 接受事件中传过来的数据，然后更新界面
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun  onGetEvent(event: MessageEvent){
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are recorded, so other message types never block a later date
        // event.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if(event.messageType== "TodayDate"){
            // A "TodayDate" event must carry a Date as its message for this cast to succeed.
            val date = event.message as Date
            selectedDate = date
            // Moves the selector to the week of the new date. This handler itself neither reloads
            // the data nor redraws the chart.
            requireView().findViewById<DateSelectView>(ViewIds.dsv_week).setWeekTime(selectedDate)
            AppUtils.getPackageName2(OSportApplication.getContext())
        }

    }
    override fun onStart() {
        super.onStart()
        // Registration runs from onStart to onStop, so events arrive only while the fragment is
        // started. The sticky event is delivered again at each start, which is why
        // handledDateEvent exists.
        registerEventBus(this)
    }
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }



}
