/*
 * Shows one month of stress readings for the connected device as a per-day bar chart, a four-band
 * pie chart, band percentages and an overall average. selectedDate is the shared state: it starts
 * at the current time and is then moved by the month selector callback or by a sticky "TodayDate"
 * EventBus event. Each of these paths then calls refreshMonthData, which reruns the Realm query
 * for that month and rebuilds every chart and label. Because refreshMonthData and the event
 * handler look views up through requireView, they only work once the view exists. Theme colors are
 * applied once, in initView.
 */
package com.dradanor.orunningplus.function.details.pecificDetails.month

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.XAxis
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.util.date.DateUtil
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppUtils
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted
import de.hdodenhof.circleimageview.CircleImageView
import com.github.mikephil.charting.formatter.PercentFormatter
import io.realm.Sort
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Fragment whose bar chart listens for value selection on itself. It subscribes to EventBus only
 * between onStart and onStop.
 */
class PressureDetailMonthFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Last "TodayDate" event acted on. It is compared by identity, so a sticky event handed over
     * again on a later registration is ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    /**
     * Month shown by refreshMonthData; only its year and month are used in the query.
     */
    private var selectedDate: Date = Date()
    /**
     * Reused list of 31 daily bars, cleared at the start of every refresh.
     */
    private val barEntries: MutableList<BarEntry> = mutableListOf()
    /**
     * Filled only by the month selector callback, from StepBean history records.
     */
    private val distanceEntries: MutableList<BarEntry> = mutableListOf()
    private val distanceGoal = UserDataStore.getInstance().userInfo.distanceGoal
    override fun getLayoutId(): Int {
        return R.layout.fragment_pressure_month
    }

    override fun initInjector() {}

    override fun initView() {
        // Draws the current month before the selector listener exists, so the screen has data even
        // if the user never changes month.
        refreshMonthData()
        val month = requireView().findViewById<DateSelectView>(R.id.dsv_month)
        // Runs on every month change from the selector. The new date must be stored before
        // refreshMonthData, because that method reads selectedDate.
        month.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                distanceEntries.clear()
                val mac =
                    UserDataStore.getInstance().deviceInfo.bleAddress
                // History StepBean rows for this device and month, newest date first.
                // java.util.Date getYear counts from 1900 and getMonth is zero-based, hence the
                // +1900 and +1.
                val result = StepBean().querySorted("date", Sort.DESCENDING) {
                    equalTo("macAddress", mac)
                    equalTo("isHistory", true)
                    equalTo("year", date.year + 1900)
                    equalTo("month", date.month + 1)
                }
                // Each history row becomes a bar entry whose x is the hour of its date, as
                // returned by DateUtil.hourOfDay, and whose y is its distance.
                result.forEachIndexed { index, bean ->
                    distanceEntries.add(
                        BarEntry(
                            DateUtil.hourOfDay(bean.date).toFloat(), bean.distance
                        )
                    )
                }
                // 总
                val result2 = StepBean().querySorted("date", Sort.DESCENDING) {
                    equalTo("macAddress", mac)
                    equalTo("isHistory", false)
                    equalTo("year", date.year + 1900)
                    equalTo("month", date.month + 1)
                }
                var steps = 0f
                // The query is sorted descending, so first() is the newest non-history row for the
                // month. With no such row the value stays 0.
                if (result2.isNotEmpty()) {
                    val ret = result2.first()
                    steps = ret.distance
                } else {
                    steps = 0f
                }
                // Rebuilds the stress charts for the month just stored in selectedDate.
                refreshMonthData()
            }
        })
        // Theme text and background colors are applied only when a navigation background color is
        // set. Otherwise the layout keeps its own colors.
        if (getNavBackColor1() != "") {
            val colorUtils = AppUtils
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_proportion_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_goal_proportion_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_wrap_content_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_goal_proportion_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_relax_chart_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal_chart_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium_chart_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium_high_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_high_month)
                .setTextColor(colorUtils.parseColor(getglobalTextColor1()))

            // Range and percentage labels take the gray theme color instead of the global text
            // color.
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_relax_scope_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal_scope_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium_scope_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_high_scope_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_wrap_content2_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal2_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium2_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_high2_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_home_stress_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month)
                .setTextColor(colorUtils.parseColor(getgrayTextColor1()))

            // The two labels inside the date selector use the navigation text color.
            month.findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(colorUtils.parseColor(getnavTextColor1()))
            month.findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(colorUtils.parseColor(getnavTextColor1()))

            // With exactly two background colors, the summary row gets a left-to-right gradient.
            // In any other case it gets a solid fill from the first entry.
            if (getBackGroundColorLists() != null &&
                getBackGroundColorLists()
                    ?.size == 2
            ) {
                // 创建一个 GradientDrawable 对象
                val gradient: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        colorUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        ), // 渐变色的起始颜色
                        colorUtils.parseColor(getBackGroundColorLists()?.get(1))  // 渐变色的结束颜色
                    )
                )

                requireView().findViewById<LinearLayout>(R.id.ll_distance_month)
                    .setBackground(gradient)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_distance_month)
                    .setBackgroundColor(
                        colorUtils.parseColor(
                            getBackGroundColorLists()
                                ?.get(0)
                        )
                    )
            }
        }
        // Tints the selector arrows only when an image color is set and the theme name is not
        // "white".
        if (getnavImageColor1() != "" && getThemeColor()?.themeName != "white") {
            val previousColor = getnavImageColor1()
            month.findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white
                else Color.parseColor(previousColor)
            )
            val nextColor = getnavImageColor1()
            month.findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white
                else Color.parseColor(nextColor)
            )
        }
    }

    private fun refreshMonthData() {
        // Pie slices and colors are built in step, one pair per non-empty band in the order relax,
        // normal, medium, high, so slice i gets color i.
        val pieEntries: MutableList<PieEntry> = ArrayList()
        val colors: MutableList<Int> = ArrayList()
        barEntries.clear()
        val mac =
            UserDataStore.getInstance().deviceInfo.bleAddress
        // All pressure readings for this device in the selected month, oldest first. Several
        // readings may share one day.
        val month = FreshPressureBean().querySorted("date", Sort.ASCENDING) {
            equalTo("macAddress", mac)
            equalTo(
                "year", selectedDate.year + 1900
            )
            equalTo(
                "month", selectedDate.month + 1
            )
        }
        // qty counts every reading, not every day. sum / qty is therefore the mean of all
        // readings, not the mean of the daily means. For example, three readings of 20 on day 1
        // and one of 80 on day 2 give 140 / 4 = 35, while the daily means are 20 and 80.
        var qty = month.size
        var sum = 0
        for (bean in month) {
            sum += bean.pressureValue
        }
        var days = 0
        var relax = 0
        var normal = 0
        var medium = 0
        var high = 0
        // Always builds 31 bars whatever the month length. Shorter months end with zero bars, and
        // the list is scanned once per day.
        for (i in 1..31) {
            val r = month.filter { it.day == i }
            val result = r.sumOf { stepBean -> stepBean.pressureValue }
            // A day counts as measured only when its readings sum above zero, so a day whose
            // readings are all 0 becomes an empty bar and is left out of days.
            if (result > 0) {
                // Daily average as a float. Readings of 25 and 40 give 65 / 2 = 32.5, which falls
                // in the normal band below.
                val p = result.toFloat() / r.size
                barEntries.add(BarEntry(i.toFloat(), p))
                days++

                when {
                    p < 30 -> relax++

                    p < 60 -> normal++

                    p < 80 -> medium++

                    else -> high++

                }
            } else {
                barEntries.add(BarEntry(i.toFloat(), 0f))
            }
        }
        // days > 0 means at least one reading exists, so qty is at least 1 and the integer
        // divisions below cannot divide by zero.
        if (days != 0) {
            // Integer division truncates the overall average, so a true mean of 59.9 is shown as
            // 59.
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_month).text =
                StringBuilder().append(sum / qty).toString()
            val id: Int
            // Picks the band label from the same limits as the daily buckets, applied to the
            // truncated overall mean.
            when {
                (sum / qty) < 30 -> {
                    id = R.string.stress_relax
                    requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month).text =
                        OSportApplication.getContext().resources.getString(id)
                }

                (sum / qty) < 60 -> {
                    id = R.string.stress_normal
                    requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month).text =
                        OSportApplication.getContext().resources.getString(id)
                }

                (sum / qty) < 80 -> {
                    id = R.string.stress_medium
                    requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month).text =
                        OSportApplication.getContext().resources.getString(id)
                }

                else -> {
                    id = R.string.stress_high
                    requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month).text =
                        OSportApplication.getContext().resources.getString(id)
                }
            }


            // The relax band goes through the setcolor and refleft helpers; the other three bands
            // inline the same steps.
            if (relax != 0) {
                // Integer percentage of measured days, truncated. One relax day and two normal
                // days out of three give 33% and 66%, so the four labels can add up to less than
                // 100.
                val all = (relax * 100 / days)
                setcolor(R.color.scale_relax, colors)
                refleft(all)
                pieEntries.add(PieEntry(all.toFloat(), ""))
                (requireView().findViewById<ThemeTextView>(R.id.tv_wrap_content2_month)).text = "$all%"
            } else {
                // Empty bands are reset explicitly so values from the month shown before do not
                // remain on screen.
                requireView().findViewById<ProgressBar>(R.id.ver_wrap_content_month).progress = 0
                requireView().findViewById<ThemeTextView>(R.id.tv_wrap_content2_month).text = "0%"
            }
            // Same steps as the relax band, for the normal band and its own progress bar and
            // label.
            if (normal != 0) {
                val all = (normal * 100 / days)
                colors.add(
                    ContextCompat.getColor(
                        OSportApplication.getContext(), R.color.scale_nomal
                    )
                )
                pieEntries.add(PieEntry(all.toFloat(), ""))
                requireView().findViewById<ProgressBar>(R.id.ver_stress_normal_month).progress = all
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal2_month).text = "$all%"

            } else {
                requireView().findViewById<ProgressBar>(R.id.ver_stress_normal_month).progress = 0
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal2_month).text = "0%"
            }
            // Same steps as the relax band, for the medium band.
            if (medium != 0) {
                val all = (medium * 100 / days)
                colors.add(
                    ContextCompat.getColor(
                        OSportApplication.getContext(), R.color.scale_medium
                    )
                )
                pieEntries.add(PieEntry(all.toFloat(), ""))
                requireView().findViewById<ProgressBar>(R.id.ver_stress_medium_month).progress = all
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium2_month).text = "$all%"
            } else {
                requireView().findViewById<ProgressBar>(R.id.ver_stress_medium_month).progress = 0
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium2_month).text = "0%"
            }
            // Same steps as the relax band, for the high band.
            if (high != 0) {
                val all = (high * 100 / days)
                colors.add(
                    ContextCompat.getColor(
                        OSportApplication.getContext(), R.color.scale_high
                    )
                )
                pieEntries.add(PieEntry(all.toFloat(), ""))
                requireView().findViewById<ProgressBar>(R.id.ver_stress_high_month).progress = all
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_high2_month).text = "$all%"
            } else {
                requireView().findViewById<ProgressBar>(R.id.ver_stress_high_month).progress = 0
                requireView().findViewById<ThemeTextView>(R.id.tv_stress_high2_month).text = "0%"
            }
        } else {
            // A month with no positive daily sums resets all four bands, shows 0 with the normal
            // label, and leaves the bars empty.
            requireView().findViewById<ProgressBar>(R.id.ver_wrap_content_month).progress = 0
            requireView().findViewById<ThemeTextView>(R.id.tv_wrap_content2_month).text = "0%"
            requireView().findViewById<ProgressBar>(R.id.ver_stress_normal_month).progress = 0
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_normal2_month).text = "0%"
            requireView().findViewById<ProgressBar>(R.id.ver_stress_medium_month).progress = 0
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_medium2_month).text = "0%"
            requireView().findViewById<ProgressBar>(R.id.ver_stress_high_month).progress = 0
            requireView().findViewById<ThemeTextView>(R.id.tv_stress_high2_month).text = "0%"
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_month).text = "0"
            requireView().findViewById<ThemeTextView>(R.id.tv_distance_unit_month).text =
                OSportApplication.getContext().resources.getString(R.string.stress_normal)
            barEntries.clear()
            pieEntries.clear()
            // A single full slice in the normal color keeps the ring drawn when there is no data.
            pieEntries.add(PieEntry(100f, ""))
            colors.add(
                ContextCompat.getColor(
                    OSportApplication.getContext(), R.color.scale_nomal
                )
            )
        }

        /*饼图样式上的代码*/
        val pieChart: PieChart = requireView().findViewById(R.id.pie_chart_month)
        // 1 饼图数据
        val pieDataSet = PieDataSet(pieEntries, "Label")
        //饼图颜色
        pieDataSet.colors = colors
        // The pie settings below are reapplied on every refresh, together with new data.
        val pieData = PieData(pieDataSet)
        // 2 饼图样式
        // 2.1 不显示描述
        val description = Description()
        description.isEnabled = false
        pieChart.setDescription(description)
        // 2.3 设置圆环宽度
        pieChart.setTransparentCircleRadius(0f)
        // Starts the first slice at -15 degrees.
        pieChart.setRotationAngle(-15f)
        // 2.4 设置中心空白的大小
        pieChart.setHoleRadius(70f)
        // 2.5 设置中空的颜色
        pieChart.setHoleColor(Color.TRANSPARENT)
        // 2.6 饼状小块样式
        pieDataSet.valueLinePart1OffsetPercentage = 80f
        // Slice value lines are transparent, so the line offset, width and length settings have no
        // visible line to shape.
        pieDataSet.valueLineColor = Color.TRANSPARENT
        pieDataSet.valueLineWidth = 2f
        pieDataSet.sliceSpace = 2f
        pieDataSet.isValueLineVariableLength = true
        // 3 图例样式
        // 3.1 不显示图例
        val pieLegend = pieChart.getLegend()
        pieLegend.isEnabled = false
        // 4 调整位置
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        // 5 不允许转动
        pieChart.setRotationEnabled(false)

        //无法被点击高亮显示
        pieChart.setHighlightPerTapEnabled(false)
        // 6 pieChart图
        // 6.1 是否显示值名称
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(false)

        // Value labels are off. The formatter, size and color set next only matter if drawing is
        // turned back on.
        pieData.setDrawValues(false)
        pieData.setValueFormatter((PercentFormatter()))
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.DKGRAY)
        // 7 设置图表内容
        pieChart.setData(pieData)
        // postInvalidate schedules the redraw on the UI thread instead of drawing at once.
        pieChart.postInvalidate()


        // yValues is the same list object as barEntries, not a copy.
        val yValues: MutableList<BarEntry> = barEntries

        // 如果图表已有数据，则直接替换数据并更新图表
        val chart = requireView().findViewById<BarChart>(R.id.bc_distance_detail_month)
        val chartTemp: BarChart = chart
        // On later refreshes the existing first data set gets the new values and every level is
        // notified. Its colors stay as they were when it was first created.
        if (chartTemp.data != null && chartTemp.data.dataSetCount > 0) {
            val set0: BarDataSet = chartTemp.data.getDataSetByIndex(0) as BarDataSet
            set0.values = yValues
            set0.notifyDataSetChanged()
            chartTemp.data.notifyDataChanged()
            chartTemp.notifyDataSetChanged()
        }
        // 如果图表还没有数据，则创建新数据并设置
        else {
            // On the first refresh the bar data set takes the pie color list, so the bars use the
            // same band colors as the slices.
            val d = BarDataSet(
                yValues, ""
            )
            d.colors = colors

            val dataSets: MutableList<IBarDataSet> = java.util.ArrayList()
            dataSets.add(d)

            // A bar width of 0.5 x-units leaves a gap between neighboring days.
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 0.5f
            chartTemp.data = data
        }

        // Value text is turned off on every data set, whichever branch above ran.
        for (set in chart.data.dataSets) {
            set.setDrawValues(false)
        }

        // The bars animate in on both axes over 1000 ms on every refresh, including month changes.
        chartTemp.animateXY(
             1000,
            1000
        )
        // 刷新图表
        chartTemp.invalidate()

        val barChart: BarChart =
            requireView().findViewById(R.id.bc_distance_detail_month)
        // This fragment receives bar selections, but its onValueSelected and onNothingSelected
        // handlers are empty.
        barChart.setOnChartValueSelectedListener(this)

        barChart.setDrawBarShadow(false)
        // Horizontal scaling is off, so the 31-day range stays fixed.
        barChart.setScaleXEnabled(false)
        barChart.setDrawValueAboveBar(true)
        // 不显示描述
        barChart.getDescription().isEnabled = false
        barChart.setMaxVisibleValueCount(60)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps x labels on whole days. About 7 labels are drawn across the axis.
        xAxis.granularity = 1f
        xAxis.labelCount = 7
        // The range from -0.5 to 32 leaves room for the half-width bars at day 1 and day 31.
        xAxis.axisMaximum = 32f
        xAxis.axisMinimum = -0.5f
        // Axis text and line colors are themed only when a global text color is set.
        if (getglobalTextColor1() != "") {
            // 颜色为空时回退到 R.color.white
            val xTextColor = getglobalTextColor1()
            xAxis.textColor = if (xTextColor == "" && TextUtils.isEmpty(xTextColor)) R.color.white
            else Color.parseColor(xTextColor)
            val xLineColor = getglobalTextColor1()
            xAxis.axisLineColor = if (xLineColor == "" && TextUtils.isEmpty(xLineColor)) R.color.white
            else Color.parseColor(xLineColor)
        }
        val leftAxis = barChart.axisLeft
        // Roughly five labels on the left axis, without forcing that exact count.
        leftAxis.setLabelCount(5, false)
        leftAxis.setLabelCount(leftAxis.labelCount, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 30f
        // A fixed 0 to 100 range keeps the bar heights comparable from month to month.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        if (getglobalTextColor1() != "") {
            val leftTextColor = getglobalTextColor1()
            leftAxis.textColor = if (leftTextColor == "" && TextUtils.isEmpty(leftTextColor)) R.color.white
            else Color.parseColor(leftTextColor)
            // Grid and axis line colors come from the theme object's globalTextColor rather than
            // from getglobalTextColor1.
            val themeTextColor = getThemeColor()?.globalTextColor
            leftAxis.gridColor = if (themeTextColor == "" && TextUtils.isEmpty(themeTextColor)) R.color.white
            else Color.parseColor(themeTextColor)
            val themeLineColor = getThemeColor()?.globalTextColor
            leftAxis.axisLineColor = if (themeLineColor == "" && TextUtils.isEmpty(themeLineColor)) R.color.white
            else Color.parseColor(themeLineColor)
        }
        leftAxis.isEnabled = true
        // Only the left axis is shown; the right axis and the legend are turned off.
        val rightAxis = barChart.getAxisRight()
        // 不显示右侧左边轴
        rightAxis.isEnabled = false
        val legend =
            barChart.getLegend()
        // 不显示图例
        legend.isEnabled = false
    }

    /**
     * 设置颜色
     */
    private fun setcolor(color: Int, colors: MutableList<Int>) {

        // Resolves a color resource id to a color int and appends it to the caller's list, keeping
        // the list in step with the pie entries.
        colors.add(
            ContextCompat.getColor(
                OSportApplication.getContext(),
                color
            )
        )
    }

    /**
     * 更新浏览条
     */
    private fun refleft(all: Int) {
        // Sets only the relax band's progress bar.
        requireView().findViewById<ProgressBar>(R.id.ver_wrap_content_month).progress =
            all
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    /**
     * Bar selection has no effect on this screen.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onNothingSelected() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The event is sticky, so a "TodayDate" posted before onStart is still delivered on
     * registration. It moves selectedDate and the selector to that month and reloads its data.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(messageEvent: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (messageEvent === handledDateEvent) return
        // Only "TodayDate" events are recorded. Events of any other type leave the state unchanged
        // and do nothing.
        if (messageEvent.messageType == "TodayDate") handledDateEvent = messageEvent
        if (messageEvent.messageType == "TodayDate") {
            // Assumes the payload of a "TodayDate" event is a Date; any other type makes this cast
            // throw.
            selectedDate = messageEvent.message as Date
            val month = requireView().findViewById<DateSelectView>(R.id.dsv_month)
            // Moves the selector to the new month first, then reloads the month's data.
            month.setMonthTime(selectedDate)
            refreshMonthData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart matches unregistration in onStop, so sticky events are delivered
        // again each time the fragment starts.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        // After this no events are delivered, so no reload runs while the fragment is stopped.
        unRegisterEventBus(this)
    }
}
