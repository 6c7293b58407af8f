/*
 * Shows one week of body-temperature readings as a bar chart with highest, lowest and average
 * figures. loadWeekTemps queries the stored TempBean records for the connected device's address
 * over the seven days holding the selected date, averages each day's readings into one bar and
 * fills the summary texts. updateChart then draws the shared barEntries and weekLabels, so it must
 * run after loadWeekTemps; the date selector and lazyLoadData both call them in that order. While
 * the fragment is started, a sticky "TodayDate" event moves selectedDate and the date view.
 */
package com.dradanor.orunningplus.function.details.tempDeatails.week

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import app.details.temp.week.click.TempWeekManualClickListener
import chart.StringAxisFormatter
import app.device.sync.UserDataStore
import app.device.sync.WeekRangeQuery
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.date.DateUtil

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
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

import kotlinx.android.synthetic.main.fragment_temp_deatail_week.*

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TempDetailWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event applied. It is compared by identity, so the same sticky instance
     * handed over again at a later registration is ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * One entry per weekday index 0..6, refilled by loadWeekTemps. updateChart hands this same
     * list object to the chart's data set.
     */
    private val barEntries: MutableList<BarEntry> = ArrayList()
    /**
     * Slots 0..6 hold "month/day" labels. Slot 7 is set empty because the x-axis runs up to 7.
     */
    private val weekLabels = arrayOfNulls<String>(8)
    private val stepGoal: Int = UserDataStore.getInstance().userInfo.stepGoal
    private var selectedDate: Date = Date()
     /**
      * Read once when the fragment is created. It only decides whether the measure button is
      * shown.
      */
     private val deviceType= UserDataStore.getInstance().deviceInfo.deviceType
    override fun getLayoutId(): Int = R.layout.fragment_temp_deatail_week

    override fun initInjector() {
    }

    override fun viewResume() {
    }

    override fun initView() {
        // Theme text and background colors are applied only when the global text color is
        // non-empty.
        if (getglobalTextColor1() != "") {

            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(
                AppUtils.parseColor(
                    getnavTextColor1()
                )
            )
            dsv_week.findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(
                AppUtils.parseColor(
                    getnavTextColor1()
                )
            )
            tv_temp_lowest2_week.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_temp_highest2_week.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_temp_avg2_week.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            tv_temp_lowest_week.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_temp_highest_week.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_temp_avg_week.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            //背景色
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val grandientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )//设置起始
                ll_temp_week_bgk.background = grandientDrawable
            } else {
                // Any list size other than two falls back to a flat background made from the first
                // entry.
                ll_temp_week_bgk.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(
                            0
                        )
                    )
                )
            }
        }

        if (getnavImageColor1() != "") {
            // The previous/next arrows are tinted from the nav image color unless the theme is
            // named "white".
            if (getThemeColor()?.themeName != "white") {
                dsv_week.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(
                            getnavImageColor1()
                        )
                    ) R.color.white else Color.parseColor(
                        getnavImageColor1()
                    )
                )

                dsv_week.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                    if (getnavImageColor1() == "" && TextUtils.isEmpty(
                            getnavImageColor1()
                        )
                    ) R.color.white else Color.parseColor(
                        getnavImageColor1()
                    )
                )
            }
        }
        // Each date change stores the date, reloads that week and redraws, in that order, so the
        // chart never draws stale entries.
        dsv_week.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadWeekTemps(selectedDate)
               updateChart()
            }
        })

        // The measure button is made visible only for this device type; otherwise it keeps its
        // layout visibility. The click listener is attached in every case.
        if(deviceType=="DEVICE_EVMERO")
        {
            btn_measure_temp_week.visibility=View.VISIBLE
        }
        btn_measure_temp_week.setOnClickListener(
            TempWeekManualClickListener(this)
        )

    }

    /**
     * On first load selectedDate still holds the creation time, so the current week is shown.
     */
    override fun lazyLoadData() {
        loadWeekTemps(selectedDate)
       updateChart()
    }

    /**
     * 获取当前周数据
     *
     * @param date
     */
    fun loadWeekTemps(date: Date) {
        // Holds the records of the day being processed and is cleared at the end of each loop
        // pass.
        val dayTemps: MutableList<TempBean> = ArrayList()
        val du2 = DateUtils2
        du2.getWeekStartBySecondFormat(selectedDate)
        // The "time_format_week" preference picks the week-start rule: 0 uses the first format, 1
        // the second, and any other value (default 2) the default one. The same rule is applied
        // again below to the date parameter; both callers pass selectedDate, so the two starts
        // match.
        var startOfWeek = when (PreferenceStore.getInt("time_format_week", 2)) {
            0 -> du2.getWeekStartByFirstFormat(selectedDate)
            1 -> du2.getWeekStartBySecondFormat(selectedDate)
            else -> du2.getWeekStartByDefaultFormat(selectedDate)
        }
        val daddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val weekStart = when (PreferenceStore.getInt("time_format_week", 2)) {
            0 -> du2.getWeekStartByFirstFormat(date)
            1 -> du2.getWeekStartBySecondFormat(date)
            else -> du2.getWeekStartByDefaultFormat(date)
        }
        // 周末最后一秒
        val endWeek: Calendar = Calendar.getInstance().apply {
            time = weekStart
            // The range end is the sixth day after weekStart, set to 23:59:59. This way the query
            // spans seven whole days.
            add(Calendar.DATE, 6)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        AppLogger.log("开始日期：$weekStart")
        AppLogger.log("结束日期：${endWeek.time}")
        // Address plus range form the filter for the TempBean query.
        val query = WeekRangeQuery(daddress, date, weekStart, endWeek)
        val tmpBeans: List<TempBean> = TempBean().query(query)
        AppLogger.log("周数据查询==  " + tmpBeans + "++" + date)
        barEntries.clear()
        // Zero stands for "not set yet". Max and min are kept in stored units, and the conversion
        // happens only in formatTemp.
        var maxTemp = 0f
        var minTemp = 0f
        var tempCount = 0F
        var total = 0f
        var avg: Float
        // Each of the seven days is matched against the records by their year, month and day
        // fields.
        for (i in ZERO_INDEX until 7) {
            weekLabels[i] = "${du2.formatMonth(startOfWeek)}/${du2.formatDay(startOfWeek)}"
            val year: Int = DateUtil.year(startOfWeek)
            val month: Int = DateUtil.monthOfYear(startOfWeek)
            val dayOfMonth: Int = DateUtil.dayOfMonth(startOfWeek)
            for (item in tmpBeans) {
                if (item.year == year && item.month == month && item.day == dayOfMonth) {
                    dayTemps.add(item)
                    // tempCount and total count only positive readings and are used only in the
                    // log line.
                    if (item.temp > 0) {
                        tempCount++
                        total += item.temp
                    }
                }
            }
            // Despite its name, avgTemp accumulates the day's sum over all matched records and is
            // then divided by the record count. For example, 36.4 and 36.8 give 73.2 / 2 = 36.6,
            // drawn as 36.6 * 1.8 + 32 = 97.88 when Fahrenheit is chosen.
            var avgTemp = 0.0
            for (bean in dayTemps) {
                avgTemp += bean.temp
            }

            // A day with no records or a non-positive sum still gets a zero bar, so the x indices
            // stay aligned with the labels.
            if (avgTemp > 0 && dayTemps.size > 0) {
                avg = (avgTemp / dayTemps.size).toFloat()
                barEntries.add(BarEntry(i.toFloat(), if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) avg * 1.8f + 32 else avg))
                if (maxTemp == 0F) {
                    maxTemp = avg
                }
                if (minTemp == 0F) {
                    minTemp = avg
                }
                if (maxTemp < avg) {
                    maxTemp = avg
                }
                if (minTemp > avg) {
                    minTemp = avg
                }
                AppLogger.log("体温周数据查询== ${total / tempCount}+ $minTemp+$maxTemp+$avgTemp+$tempCount+${avgTemp / dayTemps.size}")
            } else {

                barEntries.add(BarEntry(i.toFloat(), 0F))
            }
            startOfWeek = du2.nextDay(startOfWeek)
            dayTemps.clear()
        }
        // Slot 7 stays blank so the extra axis position shows no date.
        weekLabels[7] = ""

        var tempuint = OSportApplication.getContext().resources.getString(R.string.temp_unit)
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {

            tempuint = OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
        }

        // The summary is filled only if some day produced an average. Max and min come from the
        // daily averages, but the average is taken over every positive reading in the week. For
        // example, a day with 36.0 and 36.2 plus a day with 37.0 give daily averages of 36.1 and
        // 37.0, while the shown average is (36.0 + 36.2 + 37.0) / 3 = 36.4. Otherwise "00.0"
        // placeholders are shown.
        if (maxTemp != 0F && minTemp != 0F) {
              showTempSummary(
                  "${formatTemp(maxTemp)}"+" $tempuint",
                  "${formatTemp(minTemp)}"+" $tempuint",
                  "${formatTemp(tmpBeans.map { it.temp }.filter { it > 0 }.average().toFloat())}"+"  $tempuint"
              )
          }else{

               showTempSummary("00.0"+" $tempuint", "00.0"+" $tempuint", "00.0"+" $tempuint")

          }
    }


   /**
    * Converts to Fahrenheit when CURR_UNIT_TEMP is 1, then truncates to one decimal. FLOOR turns
    * 36.66 into 36.6 and 97.88 into 97.8. The value passes through its string form to BigDecimal,
    * and the separator is forced to '.' so that toFloat parses the result in any locale.
    */
   private fun formatTemp(savedTemp: Float): Float {
        var temp: Float = savedTemp
        /*是否是华氏单位*/
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
            /*华氏值*/
             temp = temp * 1.8f + 32
        }

        return DecimalFormat("#.#").run {
            decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
                decimalSeparator = '.'
            }
            roundingMode = RoundingMode.FLOOR
            format(temp.toString().toBigDecimal())
        }.toFloat()

    }
    /**
     * Rebuilds the chart settings on every call, then binds barEntries and the weekLabels
     * formatter.
     */
    fun updateChart() {
        val barChart: BarChart = bc_temp_week_detail
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.setScaleXEnabled(false)
        barChart.description.setEnabled(false)
        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawAxisLine(false)
            granularity = 1f //只能分隔成需要显示的位数
            labelCount = 8
            // With bars at 0..6, a range from -0.5 to 7 keeps half a bar of margin on the left and
            // leaves room for the empty eighth label.
            axisMinimum = -0.5f
            axisMaximum = 7f
            valueFormatter = StringAxisFormatter(weekLabels)
        }

        if (getglobalTextColor1() != "") {
            xAxis.setGridColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) R.color.white else Color.parseColor(
                    getglobalTextColor1()
                )
            )
            xAxis.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) R.color.white else Color.parseColor(
                    getglobalTextColor1()
                )
            )
        }

        val user = UserDataStore.getInstance().userInfo
        /*是否是华氏单位*/
        val tempType =
            PreferenceStore.getInt("CURR_UNIT_TEMP", 0);

        barChart.apply {
            axisLeft.apply {
                labelCount = 10
                setDrawGridLines(false)
                isGranularityEnabled = true
                granularity = 10f
                // The Fahrenheit range is the Celsius range of 0 to 40 converted: 0 * 1.8 + 32 =
                // 32 and 40 * 1.8 + 32 = 104.
                if (tempType == 1){
                    axisMinimum =32F
                    axisMaximum = 104F
                }
                else{
                    axisMinimum = 0F //不让Y轴从负0开始
                    axisMaximum = 40F
                }

                enableGridDashedLine(5f, 5f, 0f)
            }
            if (getglobalTextColor1() != ""){
                axisLeft.setGridColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) R.color.white else Color.parseColor(
                        getglobalTextColor1()
                    )
                )
                // The axis line and text colors come from the theme object's globalTextColor
                // field, while the grid color uses getglobalTextColor1.
                axisLeft.setAxisLineColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) R.color.white else Color.parseColor(
                        getThemeColor()?.globalTextColor
                    )
                )
                axisLeft.setTextColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.globalTextColor
                        )
                    ) R.color.white else Color.parseColor(
                        getThemeColor()?.globalTextColor
                    )
                )
            }

            axisRight.isEnabled = false
            legend.isEnabled = false
        }
        // The condition tests a literal, so the bars use the parsed "#ff5500" color.
        val color = if ("#ff5500" == "" && TextUtils.isEmpty("#ff5500")) R.color.white else Color.parseColor("#ff5500")
        when {
            // Once the data exists, the data set is repointed at barEntries and both notifications
            // are sent, so the chart recomputes its ranges. Only the first call creates the data
            // set with bar width 0.5.
            barChart.data != null && barChart.data.dataSetCount > 0 -> {
                val set1 =
                    barChart.data.getDataSetByIndex(ZERO_INDEX) as BarDataSet
                //这里选择需要渲染的xy轴以及数据源
                set1.values = barEntries
                barChart.data.notifyDataChanged()
                barChart.notifyDataSetChanged()
            }
            else -> {
                val bds = BarDataSet(barEntries,"")
                //这里选择需要渲染的xy轴以及数据源
                val colors = intArrayOf(color)
                bds.setColors(*colors)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(bds)
                val bardata = BarData(dataSets)
                bardata.setValueTextSize(10f)
                bardata.barWidth = 0.5f
                barChart.data = bardata
            }
        }

        // Value labels are turned off for every data set after either branch, so only the bars are
        // drawn.
        for (set in barChart.data.dataSets) {
            set.setDrawValues(false)
        }
        barChart.animateXY(1000, 1000)
        barChart.invalidate()
    }

    /**
     * Selecting a bar has no effect.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onNothingSelected() {
    }
    /**
     * Writes the three formatted strings into the tv_temp_*_week views.
     */
    private fun showTempSummary(max: String?, min: String?, avg: String?) {
        tv_temp_highest_week.setText(max)
        tv_temp_lowest_week.setText(min)
        tv_temp_avg_week.setText(avg)
    }

    /**
     * Sticky events posted before registration are delivered when onStart registers. POSTING runs
     * this handler on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event

        /**
         * 选中日期
         */
        if (event.messageType == "TodayDate") {
            // The message is cast straight to Date. The handler updates only the field and the
            // date view and does not call loadWeekTemps itself.
            selectedDate = event.message as Date
            dsv_week.setWeekTime(selectedDate)
            AppUtils.getPackageName2(OSportApplication.getContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // period. It also causes the sticky "TodayDate" event to be handed over again each time
        // the fragment restarts.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

}
