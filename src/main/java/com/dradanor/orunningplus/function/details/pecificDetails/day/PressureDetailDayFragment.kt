/*
 * Shows one day of pressure readings as a summary: an average with a band label, four band
 * percentages with progress bars, a ring chart of the band shares and a bar chart across the day
 * in ten-minute slots. Both analysis methods run together, rate first, from lazyLoadData and from
 * the date selector's listener. The shared selectedDate field is changed by that listener and by
 * the sticky "TodayDate" event. analyzePressurePer10MinuteData queries the records, keeps one per
 * minute, counts them into bands below 30, 30–59, 60–79 and 80 or more, and writes every view and
 * both charts from those counts. analyzeRatePer10MinuteData refills barEntries with step distances
 * per hour, and initView recolours texts, the date selector and the header from the theme when
 * theme colours are set.
 */
package com.dradanor.orunningplus.function.details.pecificDetails.day

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.components.Description
import app.details.pressure.day.chart.PressureDayQuery
import app.details.pressure.day.chart.DurationAxisFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.XAxis
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView

import com.benda.fitpro.R
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import app.util.date.DateUtil
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.StepBean
import app.event.MessageEvent
import app.device.sync.DateHistoryQuery
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.AppUtils
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import io.realm.Sort

import java.util.Date

import kotlinx.android.synthetic.main.fragment_pressure_day.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lifecycle: initView wires the date selector and theme colours, onStart and onStop register and
 * unregister on the event bus, and lazyLoadData does the first load; the chart-selection overrides
 * are left empty.
 */
class PressureDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * The last sticky "TodayDate" event acted on; it is compared by identity, so a newly posted
     * event counts as new even if it carries the same date.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Filled only by analyzeRatePer10MinuteData, which clears it first, so entries never pile up
     * across dates.
     */
    val barEntries = mutableListOf<BarEntry>()

    /**
     * The day on display; it starts as now and is replaced by the selector listener or a
     * "TodayDate" event.
     */
    var selectedDate = Date()

    init {
        UserDataStore.getInstance().userInfo.distanceGoal
    }

    override fun initView() {
        // Each change stores the date before rerunning both analyses, so
        // analyzeRatePer10MinuteData queries the newly chosen day.
        dsv_day.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                analyzeRatePer10MinuteData()
                analyzePressurePer10MinuteData()
            }
        })

        // Theme colours apply only when the nav background colour is non-empty: headline and band
        // texts take the global text colour, scope and percentage texts the gray one.
        if (getNavBackColor1() != "") {
            tv_distance.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_proportion.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_goal_proportion.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_wrap_content.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_normal.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_distance_goal_proportion.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_relax_chart.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_normal_chart.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium_chart.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium_high.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_medium.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))
            tv_stress_high.setTextColor(
                AppUtils.parseColor(getglobalTextColor1()))

            tv_stress_relax_scope.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_normal_scope.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_medium_scope.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_high_scope.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))

            tv_wrap_content2.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_normal2.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_medium2.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_stress_high2.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_home_stress.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            tv_distance_unit.setTextColor(
                AppUtils.parseColor(getgrayTextColor1()))
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(
                AppUtils.parseColor(getnavTextColor1()))
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(
                AppUtils.parseColor(getnavTextColor1()))
            // Exactly two background colours give a left-to-right gradient on the header; any
            // other result falls back to a solid fill with the first entry.
            val nav = getBackGroundColorLists()
            if (nav != null && nav.size == 2) {
                var colors = IntArray(2)
                colors[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                colors[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                var gr = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_distance_day.background = gr
            } else {
                ll_distance_day.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // The previous and next arrows of the date selector are tinted with the nav image colour,
        // except under the theme named "white".
        if (getnavImageColor1() != "") {
            if (getThemeColor()?.themeName != "white") {
                var imgPre: ImageView = dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)
                val preColor = getnavImageColor1()
                imgPre.setColorFilter(
                    if (preColor == "" && TextUtils.isEmpty(preColor)) R.color.white else Color.parseColor(preColor))

                var imgNext: ImageView = dsv_day.findViewById<CircleImageView>(R.id.img_date_next)
                val nextColor = getnavImageColor1()
                imgNext.setColorFilter(
                    if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white else Color.parseColor(nextColor))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sticky with POSTING: runs on the poster's thread, and the last posted event is handed over
     * again at every registration in onStart.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The message must be a Date for this type, or the cast throws; this method moves only
            // the date and the selector view and calls neither analysis itself.
            selectedDate = event.message as Date
            dsv_day.setDayTime(selectedDate)

            AppLogger.appendDateAndReport("onGetEvent $selectedDate")
        }
    }

    /**
     * Registration follows the started state, so each return re-delivers the sticky event;
     * handledDateEvent keeps that from replacing a date picked since.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pressure_day
    }

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
    }

    override fun initInjector() {
    }

    /**
     * First load, in the same order as the date listener: rate before pressure.
     */
    override fun lazyLoadData() {
        analyzeRatePer10MinuteData()
        analyzePressurePer10MinuteData()
    }

    override fun onNothingSelected() {
    }

    override fun viewResume() {
    }

    /**
     * 处理10分钟里面的压力数据
     */
    protected fun analyzePressurePer10MinuteData() {
        // Bar entries for the day, one per kept record; on later runs they replace the values of
        // the existing bar data set.
        var valueMap = mutableListOf<BarEntry>()
        // Kept parallel to pieEntries: each slice added below adds its colour at the same
        // position.
        var colorList = mutableListOf<Int>()
        var pieEntries = mutableListOf<PieEntry>()
        // Only the first record for each minute of the day is kept. The size of this list is the
        // divisor for the average and for every percentage below.
        var list = FreshPressureBean().query(PressureDayQuery(this)).distinctBy { it.hour * 60 + it.minute }
        // Integer sum of the kept readings; the average below is sumPressure / list.size,
        // truncated, e.g. 250 over 4 records gives 62.
        var sumPressure = 0
        for (freshPressureBean in list) {
            sumPressure += freshPressureBean.pressureValue
        }

        // Band counters by value: min counts below 30, max 30–59, high 60–79 and medium 80 and
        // above; the cut points match the average's label below.
        var min = 0;
        var medium = 0;
        var max = 0
        var high = 0
        // list is already distinct by minute of the day, so datas holds the same records.
        var datas = list.distinctBy { it.hour * 60 + it.minute }
        datas.forEach { itD: FreshPressureBean ->
            var hour = 60f * DateUtil.hourOfDay(itD.date) + DateUtil.minuteOfHour(itD.date)
            // Minute of the day divided by 10 gives the x slot, e.g. 13:25 is 805 minutes and
            // lands at 80.5, so a day spans 0 to just under 144; the minute is read from the
            // record's date, while deduplication used its hour and minute fields.
            valueMap.add(BarEntry((hour / 10), itD.pressureValue.toFloat()))
            if (itD.pressureValue < 30) {
                min += 1
            } else if (itD.pressureValue < 60) {
                max += 1
            } else if (itD.pressureValue < 80) {
                high += 1
            } else {
                medium += 1
            }
        }

        // No records: one full neutral slice so the ring is still drawn, every bar and percentage
        // at zero, the average "0" and the normal-stress label.
        if (list.size == 0) {
            pieEntries.clear()
            pieEntries.add(PieEntry(100f, ""))
            colorList.add(OSportApplication.getContext().resources.getColor(R.color.scale_nomal))

            tv_distance.text = "0"
            ver_stress_normal.progress = 0
            tv_stress_normal2.text = "0%"
            ver_wrap_content.progress = 0
            tv_wrap_content2.text = "0%"
            ver_stress_medium.progress = 0
            tv_stress_medium2.text = "0%"
            ver_stress_high.progress = 0
            tv_stress_high2.text = "0%"
            val resources: Resources = OSportApplication.getContext().resources
            val id = R.string.stress_normal
            val des = resources.getString(id)
            tv_distance_unit.setText(des)
        } else {
            tv_distance.text = "${sumPressure / list.size}"

            // The truncated average picks the label with the band cut points: below 30 relax,
            // below 60 normal, below 80 medium, otherwise high.
            if (sumPressure / list.size < 30) {
                val resources: Resources = OSportApplication.getContext().resources
                val id = R.string.stress_relax
                val desDD = resources.getString(id)
                tv_distance_unit.setText(desDD)
            } else if (sumPressure / list.size < 60) {
                val resources: Resources = OSportApplication.getContext().resources
                val id = R.string.stress_normal
                val desDD = resources.getString(id)
                tv_distance_unit.setText(desDD)
            } else if (sumPressure / list.size < 80) {
                val resources: Resources = OSportApplication.getContext().resources
                val id = R.string.stress_medium
                val desDD = resources.getString(id)
                tv_distance_unit.setText(desDD)
            } else {
                val resources: Resources = OSportApplication.getContext().resources
                val id = R.string.stress_high
                val desDD = resources.getString(id)
                tv_distance_unit.setText(desDD)
            }
            // Each band with records adds a slice and its colour in the order relax, normal,
            // medium, high; an empty band adds no slice and shows 0%. Percentages are truncated
            // integers, e.g. 3 of 7 records gives 42, so the four can sum below 100.
            if (min != 0) {
                var percent10 = 100 * min / list.size
                pieEntries.add(PieEntry(percent10.toFloat(), ""))
                colorList.add(OSportApplication.getContext().resources.getColor(R.color.scale_relax))
                ver_wrap_content.progress = percent10
                tv_wrap_content2.text = "$percent10" + "%"
            } else {
                ver_wrap_content.progress = 0
                tv_wrap_content2.text = "$min" + "%"
            }
            if (max != 0) {
                var percentMax = max * 100 / list.size
                pieEntries.add(PieEntry(percentMax.toFloat(), ""))
                colorList.add(OSportApplication.getContext().resources.getColor(R.color.scale_nomal))
                ver_stress_normal.progress = percentMax
                tv_stress_normal2.text = "$percentMax" + "%"
            } else {
                ver_stress_normal.progress = 0
                tv_stress_normal2.text = "$max" + "%"
            }
            if (high != 0) {
                var percentHigh = high * 100 / list.size
                pieEntries.add(PieEntry(percentHigh.toFloat(), ""))
                colorList.add(OSportApplication.getContext().resources.getColor(R.color.scale_medium))
                ver_stress_medium.progress = percentHigh
                tv_stress_medium2.text = "$percentHigh" + "%"
            } else {
                ver_stress_medium.progress = 0
                tv_stress_medium2.text = "$high" + "%"
            }
            if (medium != 0) {
                var percentHighHigh = medium * 100 / list.size
                pieEntries.add(PieEntry(percentHighHigh.toFloat(), ""))
                colorList.add(OSportApplication.getContext().resources.getColor(R.color.scale_high))
                ver_stress_high.progress = percentHighHigh
                tv_stress_high2.text = "$percentHighHigh" + "%"
            } else {
                ver_stress_high.progress = 0
                tv_stress_high2.text = "$medium" + "%"
            }
        }

        // 设置PieChart展示
        val pieDataSet = PieDataSet(pieEntries, "Label")
        pieDataSet.colors = colorList
        val pieData = PieData(pieDataSet)
        val desc = Description()
        desc.isEnabled = false
        pie_chart.setDescription(desc)
        pie_chart.setTransparentCircleRadius(0f)
        pie_chart.setRotationAngle(-15f)
        // The 70% hole turns the pie into a ring; entry labels, values, legend, rotation and tap
        // highlight are all off, so only the slice colours show.
        pie_chart.setHoleRadius(70f)
        pie_chart.setHoleColor(Color.TRANSPARENT)
        pieDataSet.valueLinePart1OffsetPercentage = 80f
        pieDataSet.valueLineColor = Color.TRANSPARENT
        pieDataSet.valueLineWidth = 2f
        pieDataSet.sliceSpace = 2f
        pieDataSet.isValueLineVariableLength = true
        val legend = pie_chart.legend
        legend.isEnabled = false
        pie_chart.setExtraOffsets(0f, 0f, 0f, 0f)
        pie_chart.setRotationEnabled(false)
        pie_chart.setHighlightPerTapEnabled(false)
        pie_chart.setDrawEntryLabels(false)
        pie_chart.setDrawCenterText(false)
        pieData.setDrawValues(false)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.DKGRAY)
        pie_chart.data = pieData
        pie_chart.postInvalidate()

        //柱状图展示
        val barChartDetail = bc_distance_detail

        // An existing data set is reused: only its values change, and the notify calls make the
        // data and chart recompute; its colours stay as first built.
        if ((barChartDetail.data != null) && barChartDetail.data.dataSetCount > 0) {
            var set1 = barChartDetail.data.getDataSetByIndex(0) as BarDataSet
            set1.values = valueMap
            set1.notifyDataSetChanged()
            barChartDetail.data.notifyDataChanged()
            barChartDetail.notifyDataSetChanged()
        } else {
            // 初始化BarDataSet
            val dataSets = ArrayList<IBarDataSet>()
            // First build: bars take the pie's colorList, which the chart cycles by bar index, so
            // colours come from the bands present then, not from each bar's own value.
            dataSets.add(BarDataSet(valueMap, "").apply {
                colors = colorList
            })
            val barData = BarData(dataSets)
            barData.setValueTextSize(10f)
            barData.barWidth = 0.5f
            barChartDetail.data = barData
        }
        // Value labels are turned off on every set, whichever branch built the data.
        for (set in barChartDetail.data.dataSets) {
            set.setDrawValues(false)
        }

        // 重绘
        barChartDetail.animateXY(1000, 1000)
        barChartDetail.invalidate()
        val barChart = bc_distance_detail
        // Selections reach onValueSelected, which does nothing.
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawBarShadow(false)
        barChart.setScaleXEnabled(false)
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(24)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.setDrawGridLines(false)//竖线

        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        // The range -0.5 to 144 covers the 144 ten-minute slots of a day with half a slot of
        // margin before slot 0; DurationAxisFormatter turns slot values into labels.
        xAxis.axisMaximum = 6 * 24 + 0f
        xAxis.axisMinimum = -0.5f
        xAxis.valueFormatter = DurationAxisFormatter()

        // Axis text and line take the global text colour only when one is set; otherwise the
        // chart's defaults stay.
        if (getglobalTextColor1() != "") {
            val axisTextColor = getglobalTextColor1()
            xAxis.textColor = if (axisTextColor == "" && TextUtils.isEmpty(axisTextColor)) R.color.white
            else Color.parseColor(axisTextColor)
            val axisLineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (axisLineColor == "" && TextUtils.isEmpty(axisLineColor)) R.color.white
            else Color.parseColor(axisLineColor)
        }
        val leftAxis = barChart.axisLeft
        leftAxis.setLabelCount(5, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 30f
        // A fixed 0–100 scale whatever the day's readings, with dashed grid lines.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        if (getglobalTextColor1() != "") {
            val axisTextColor = getglobalTextColor1()
            leftAxis.textColor = if (axisTextColor == "" && TextUtils.isEmpty(axisTextColor)) R.color.white
            else Color.parseColor(axisTextColor)
            // Grid and axis line colours come from the theme's globalTextColor field rather than
            // getglobalTextColor1().
            val themeTextColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor = if (themeTextColor == "" && TextUtils.isEmpty(themeTextColor)) R.color.white
            else Color.parseColor(themeTextColor)
            val themeLineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor = if (themeLineColor == "" && TextUtils.isEmpty(themeLineColor)) R.color.white
            else Color.parseColor(themeLineColor)
        }
        leftAxis.isEnabled = true
        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false
        val legent = barChart.legend
        legent.isEnabled = false
    }

    /**
     * 处理所选日期的步数距离数据
     */
    protected fun analyzeRatePer10MinuteData() {
        // 处理柱状图里面的具体的数据
        barEntries.clear()
        // Step records for selectedDate, newest first; x is the hour of each record, so records
        // within one hour share an x value.
        for (distanceBean in StepBean().querySorted("date", Sort.DESCENDING,
            DateHistoryQuery(UserDataStore.getInstance().deviceInfo.bleAddress, true, selectedDate))) {
            var xLable = DateUtil.hourOfDay(distanceBean.date).toFloat()
            barEntries.add(BarEntry(xLable, distanceBean.distance))
        }
        // A second query with the false flag; only its newest record's distance is read, and only
        // when the result is non-empty.
        val latestData = StepBean().querySorted("date", Sort.DESCENDING,
            DateHistoryQuery(UserDataStore.getInstance().deviceInfo.bleAddress, false, selectedDate))
        if (!latestData.isEmpty()) {
            latestData.first().distance
        }
    }

}
