/*
 * Draws one month of blood-oxygen readings for the connected device as a bar chart that hangs down
 * from 100%, with one bar per day. lazyLoadData sets up the chart axes once and then calls
 * loadMonthData. loadMonthData queries BOBean records by the device's BLE address, year and month,
 * averages each day's bloodOxygen, and writes the bars, their colours and the highest and lowest
 * daily averages into the view. The month comes from selectedDate, which the DateSelectView
 * listener or a sticky "TodayDate" EventBus event changes. EventBus registration follows onStart
 * and onStop, and initView applies theme colours to the layout.
 */
package com.dradanor.orunningplus.function.details.boDeatails.month

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.github.mikephil.charting.components.XAxis.XAxisPosition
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

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.event.MessageEvent
import app.details.bo.MeasureClickListener
import app.chart.format.PercentAxisFormatter
import app.device.sync.UserDataStore

import kotlinx.android.synthetic.main.fragment_bo_deatail_month.*

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the chart's value-selection listener, which lazyLoadData registers.
 */
class BoDetailMonthFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last "TodayDate" event acted on, compared by identity so that a sticky event delivered
     * again is ignored.
     */
    private var handledDateEvent: MessageEvent? = null


    /**
     * The date whose month is shown; it starts at the current time, and loadMonthData uses only
     * its year and month.
     */
    var selectedDate: Date = Date()
    val selectedIndices: MutableList<Int> = mutableListOf()
    val selectedBloodValues: MutableList<BOBean> = mutableListOf()
    var mInputMetrics = PreferenceStore.getInt("CURR_UNIT_WEIGHT", INITIAL_VALUE);
    val dayLabels: Array<String?> = arrayOfNulls(31)
    val monthEntries: MutableList<BarEntry> = mutableListOf()

    /**
     * This flag and isNight are read once, when the fragment is built, and only pick the
     * background source in initView.
     */
    private val remoteThemeHomeCardColor = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor();

    private val isNight: Boolean = PreferenceStore.getBoolean("IS_NIGHT", false);


    /**
     * Read once at construction; initView shows the measure button only for two device types.
     */
    val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Adds a percent sign to each value, so 98 and 91 show as "98%" and "91%".
     */
    fun setMaxMinText(max: Int, min: Int) {
        ttv_bo_max_month.text = "$max%"
        ttv_bo_min_month.text = "$min%"
    }

    fun loadMonthData(date: Date) {
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        // Realm query through krealmextensions that returns every stored record of this device for
        // the selected year and month.
        val queryAll = BOBean().query {
            val calendar = Calendar.getInstance().apply { time = date }
            equalTo("macAddress", address)
            equalTo("year", calendar.get(Calendar.YEAR))
            // Calendar.MONTH is zero-based, and the stored "month" field is compared as 1 to 12.
            equalTo("month", calendar.get(Calendar.MONTH) + 1)
        }


        // Gets one entry for every day 1 to 31, including days with no data, so an entry's x value
        // is its day of the month.
        val barEntries: MutableList<BarEntry> = ArrayList<BarEntry>()
        var yValue: Float

        // Parallel to barEntries: the colour at index i colours bar i.
        val colorList: MutableList<Int> = mutableListOf()
        // A value of 0 means "not yet set", so the first day with data seeds both extremes.
        var maxValue=0
        var minValue=0

        // Runs 31 times whatever the month's length; a day with no records, such as the 31st of a
        // 30-day month, gets a zero bar.
        for (index in 1 .. 31) {
            var boSum=0
            var variableIndex=0
            // Scans the whole month's result again for each day, summing that day's readings and
            // counting them.
            queryAll.forEach {
                if (it.day==index){
                    boSum+=it.bloodOxygen;
                    variableIndex++;
                }

            }
            // A day whose readings sum to 0 counts as a day without data.
            if (boSum>0 && variableIndex>0){
                AppLogger.log("输出boSum==++"+boSum.toFloat()+"++"+variableIndex)
                // Float mean; for example, readings of 97 and 94 give 95.5.
                val average = boSum.toFloat()/variableIndex
                // 以100%为基准，柱子向下绘制
                yValue = -(100 -average);
                // Continuing the example, 95.5 gives a bar of -4.5 in green; a mean of 88 gives
                // -12 in yellow.
                if (average >= 90f ){
                    colorList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.distance_deep_green))
                }else{
                    colorList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.colorLyellow))
                }
                // 添加条目到条形图数据列表中
                barEntries.add(BarEntry(index.toFloat(), yValue.toFloat()))

                // The extremes use integer division, which truncates, so a mean of 95.5 counts
                // here as 95.
                if (maxValue==0){
                    maxValue=(boSum/variableIndex).toInt()
                }
                if (minValue==0){
                    minValue=(boSum/variableIndex).toInt()
                }
                if (maxValue<(boSum/variableIndex).toInt()){
                    maxValue=(boSum/variableIndex).toInt()
                }
                if (minValue>(boSum/variableIndex).toInt()){
                    minValue=(boSum/variableIndex).toInt()
                }
            }else{
                colorList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.colorLyellow)) // 如果没有数据，则添加默认颜色
                barEntries.add(BarEntry(index.toFloat(), 0f))
            }


            // This block is inside the day loop, so the chart is refreshed after each day is added
            // and the last pass holds all 31 bars; the null check covers a call made while the
            // synthetic view is absent.
            if (chart_data_details_month != null) {
                // Reuses the existing data set once the chart holds entries, and builds a new
                // BarData only on the first fill.
                if (chart_data_details_month.getData() != null && chart_data_details_month.getData().getEntryCount() > 0) {

                    (chart_data_details_month.getData().getDataSetByIndex(0) as BarDataSet).values = barEntries
                    (chart_data_details_month.getData().getDataSetByIndex(0) as BarDataSet).colors = colorList
                    // Both notifications are needed: the first makes the data recompute its bounds
                    // and the second makes the chart re-read them.
                    chart_data_details_month.getData().notifyDataChanged()
                    chart_data_details_month.notifyDataSetChanged()
                } else {
                    val barDataSet = BarDataSet(barEntries, "")
                    barDataSet.colors = colorList
                    val dataSets = ArrayList<IBarDataSet>()
                    dataSets.add(barDataSet)
                    val data = BarData(dataSets)
                    data.setValueTextSize(10f)
                    // Measured in x units, so each bar takes half of the one-day spacing.
                    data.barWidth = 0.5f
                    chart_data_details_month.setData(data)
              }
                // Turns off value labels on every data set; only the axes show numbers.
                for (set in chart_data_details_month.getData().dataSets) {
                    set.setDrawValues(false)
                }
                chart_data_details_month.animateXY(1000, 1000)
                chart_data_details_month.invalidate()
            }
        }
        // Shows 0% for both if no day had a usable average.
        if (maxValue==0||minValue==0){
            setMaxMinText(0, 0)
        }else{
            setMaxMinText(maxValue, minValue)
        }
    }

    override fun initInjector() {
        // Each date picked in the selector is stored and the month is reloaded at once.
        dsv_month.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                this@BoDetailMonthFragment.selectedDate=date
                loadMonthData(selectedDate)
            }
        })
    }

    override fun initView() {
        // Theming runs only when a global text colour is set.
        if (getglobalTextColor1()!="") {
            // Uses the custom background list only when custom theming is on, the remote
            // card-colour flag is off and night mode is off; otherwise it uses the nav back
            // colour.
            if (AppCustomConfig.getInstance().isThemeColorCustom&&!remoteThemeHomeCardColor&&!isNight) {
                // Takes the first colour in the list; a null or empty value falls back to white.
                val backGroundColor = getBackGroundColorLists()?.get(0)
                ll_blood_bak_month.setBackgroundColor(if (TextUtils.isEmpty(backGroundColor)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(backGroundColor))
            }else{
                val navBackColor = getNavBackColor1()
                ll_blood_bak_month.setBackgroundColor(if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(navBackColor))
            }

            (dsv_month.findViewById<TextView>(R.id.tv_date_switch_today)).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            (dsv_month.findViewById<TextView>(R.id.tv_date_switch_time)).setTextColor(AppUtils.parseColor(getnavTextColor1()))
            str_lowest_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            ttv_bo_min_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_bo_min_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            tv_bo_max_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            str_highest_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            ttv_bo_max_month.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            ttv_bo_max_month.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

        }
        // Arrow tints apply only when a nav image colour is set and the theme is not named
        // "white".
        if (getnavImageColor1()!=""&&getThemeColor()?.themeName!="white") {

            val previousColor = getnavImageColor1()
            (dsv_month.findViewById<CircleImageView>(R.id.img_date_previous)).setColorFilter(if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white else Color.parseColor(previousColor))
            val nextColor = getnavImageColor1()
            (dsv_month.findViewById<CircleImageView>(R.id.img_date_next)).setColorFilter(if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white else Color.parseColor(nextColor))
        }
        // The measure button is made visible only for these two device types; for others it keeps
        // its layout visibility, though its click listener is still attached.
        if (deviceType == "DEVICE_EVMERO" || deviceType == "DEVICE_YC") {
            btn_measure_bo_month.visibility=View.VISIBLE
        }
        btn_measure_bo_month.setOnClickListener(MeasureClickListener(this))
    }

    /**
     * Sets up the chart once and then loads the month held in selectedDate.
     */
    override fun lazyLoadData() {
        val barChart = chart_data_details_month

        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.setScaleXEnabled(false)
        barChart.description.isEnabled = false

        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)

        // 设置X轴为底部显示
        val xAxis = barChart.xAxis
        xAxis.position = XAxisPosition.BOTTOM

        // 隐藏X轴网格线
        xAxis.setDrawGridLines(false)

        // With granularity 1 and a range of -0.5 to 31, each day's bar sits on its whole-number x
        // position.
        xAxis.granularity = 1f
        xAxis.labelCount = 7
        xAxis.axisMaximum = 31f
        xAxis.axisMinimum = -0.5f
        if (getglobalTextColor1() != "") {
            val textColor = getglobalTextColor1()
            xAxis.textColor = if (textColor == "" && TextUtils.isEmpty(textColor)) R.color.white else Color.parseColor(textColor)
            val lineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (lineColor == "" && TextUtils.isEmpty(lineColor)) R.color.white else Color.parseColor(lineColor)
        }

        val userEntity = UserDataStore.getInstance().getUserInfo()
        //配置y轴数据
        val leftAxis = barChart.axisLeft
        leftAxis.setLabelCount(10, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 10f
        leftAxis.spaceTop = 10f
        // The range runs from -30 to 0 because bars hang down from 0, which stands for 100%; the
        // bottom, -30, is a 70% average, so lower averages reach past the axis minimum.
        leftAxis.axisMinimum = -30f
        leftAxis.setLabelCount(5)
        leftAxis.axisMaximum = 0f
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        leftAxis.valueFormatter = PercentAxisFormatter()

        // Left-axis text, line and grid colours follow the theme's globalTextColor when it is not
        // null; empty falls back to white.
        if (getThemeColor()?.globalTextColor!=null){
            val textColor = getThemeColor()?.globalTextColor
            leftAxis.textColor = if (textColor == "" && TextUtils.isEmpty(textColor)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(textColor)
            val lineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor = if (lineColor == "" && TextUtils.isEmpty(lineColor)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(lineColor)
            val gridColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor = if (gridColor == "" && TextUtils.isEmpty(gridColor)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(gridColor)
        }




        //Y轴右边不显示
        val rightAxis = barChart.axisRight
        // Only the left axis is shown.
        rightAxis.isEnabled = false

        val legend = barChart.legend
        legend.setEnabled(false)//右下角各项标签是否显示

        // First load, using the date at that moment.
        loadMonthData(selectedDate)
    }

    override fun viewResume() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bo_deatail_month
    }

    // =================================FOR EventBus=================================
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Registration happens in onStart and removal here, so no event arrives after the view is
     * destroyed.
     */
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    /**
     * Sticky, so the latest event is delivered again at every registration in onStart.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(t: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (t === handledDateEvent) return
        // Only "TodayDate" events are remembered; other message types pass through the when block
        // with no effect.
        if (t.messageType == "TodayDate") handledDateEvent = t
        when (t.messageType) {
            "TodayDate" -> {
                // The payload is cast to Date, so a "TodayDate" event that carries anything else
                // throws ClassCastException.
                selectedDate=t.message as Date
                dsv_month.setMonthTime(selectedDate)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop.
        registerEventBus(this)
    }

    /**
     * No-op: tapping or clearing a bar has no effect.
     */
    override fun onNothingSelected() {
    }

    /**
     * No-op: a selected entry is not used.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

}
