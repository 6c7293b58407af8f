/*
 * Shows one day of body temperature readings for the connected device: a highest/lowest/average
 * summary, a list and a line chart. initView applies theme colors, builds the list adapter and
 * does the first load. After that, the date picker listener and a sticky "TodayDate" EventBus
 * event both set selectedDate and call loadTempData. loadTempData runs one sorted Realm query and
 * passes the same rows to the summary labels, the adapter and the chart. Whenever the
 * CURR_UNIT_TEMP preference is 1, values are converted from Celsius to Fahrenheit, both in the
 * labels and in the chart.
 */
package com.dradanor.orunningplus.function.details.tempDeatails.day

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.details.tempDeatails.TempAdapter
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.highlight.Highlight
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.details.temp.day.click.TempDayManualClickListener
import app.sport.base.function.details.temp.TempValueFormatter
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.AndroidUtils

import io.realm.Sort

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.fragment_temp_deatail_day.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TempDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    private var handledDateEvent: MessageEvent? = null
    /**
     * The day being shown. It starts as the current time and is replaced by the date picker and by
     * the "TodayDate" event before each reload.
     */
    var selectedDate = Date()

    init {
        ArrayList<Any>()
        ArrayList<Any>()
        PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
        WeightBean()
        UserDataStore.getInstance().deviceInfo.bleAddress
    }

    /**
     * This is an empty list, used only as the adapter's first data. Each loadTempData call swaps
     * in the query results through setNewData.
     */
    private var tempList: List<TempBean> = ArrayList()
    private var adapter: TempAdapter? = null
    
    /**
     * These values are read once, when the fragment is constructed. A theme, night-mode or device
     * change made later does not reach an existing instance.
     */
    private val useNavColor = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)
    private val deviceType = UserDataStore.getInstance().getDeviceInfo().deviceType
    /**
     * This list is reused by every chart redraw. showTempChart clears it first, so points from a
     * previously shown day never stay in the new chart.
     */
    private val chartEntries = mutableListOf<Entry>()

    override fun getLayoutId(): Int = R.layout.fragment_temp_deatail_day


    override fun initView() {
        // All text and background theming is skipped unless a global text color is configured, and
        // the layout's own colors stay in place.
        if (getglobalTextColor1() != "") {
            AppCustomConfig.getInstance().isThemeColorCustom()
            // In day mode without the remote card color, the first entry of backGroundColorLists
            // is the background. Otherwise the navigation background color is used. In both cases
            // an empty string falls back to white.
            if (!useNavColor
                && !isNight
            ) {
                val backgroundColor = backGroundColorLists?.get(0)
                ll_temp_bgk.setBackgroundColor(
                    if (backgroundColor == "" && TextUtils.isEmpty(backgroundColor)) Color.WHITE
                    else Color.parseColor(backgroundColor)
                )
            } else {
                val navBackColor = getNavBackColor1()
                ll_temp_bgk.setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) Color.WHITE
                    else Color.parseColor(navBackColor)
                )
            }
            // The date switcher's "today" and time labels take the navigation text color, not the
            // global one.
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.parseColor(getnavTextColor1()))
            dsv_day.findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.parseColor(getnavTextColor1()))

            tv_temp_lowest2.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_temp_lowest_time.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                tv_temp_lowest.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            tv_temp_highest2.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_temp_highest.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
                tv_temp_highest_time.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            tv_temp_avg2.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_temp_avg.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            tv_body_temp.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

        }

        // The previous and next arrows are tinted only when a navigation image color exists and
        // the theme name is not "white".
        if (getnavImageColor1() != "") {
            val curTheme = themeColor?.themeName
            if (curTheme != "white") {
                val previousColor = getnavImageColor1()
                dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)
                    .setColorFilter(
                        if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white
                        else Color.parseColor(previousColor)
                    )
                val nextColor = getnavImageColor1()
                dsv_day.findViewById<CircleImageView>(R.id.img_date_next)
                    .setColorFilter(
                        if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white
                        else Color.parseColor(nextColor)
                    )
            }
        }
        // The adapter must exist before loadTempData runs just below, because the loaded rows are
        // handed to it.
        rv_Temp.layoutManager = LinearLayoutManager(OSportApplication.getContext())
        adapter = TempAdapter(R.layout.item_temp, tempList.toMutableList())
        adapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_Temp.adapter = adapter
        loadTempData(selectedDate)
        // The manual measure button is made visible only for the "DEVICE_EVMERO" device type. Its
        // click listener is attached whatever the type.
        if (deviceType == "DEVICE_EVMERO") {
            btn_measure_temp_day.visibility = View.VISIBLE
        }
 
        btn_measure_temp_day.setOnClickListener(TempDayManualClickListener(this@TempDetailDayFragment))

    }


    override fun initInjector() {
        // Each date picked in the switcher becomes selectedDate and reloads summary, list and
        // chart for that day.
        dsv_day.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                loadTempData(selectedDate)
            }

        })
    }

    fun loadTempData(selectedDate: Date) {
        // The lambda receives the Realm query as `this`. Each AppUtils helper narrows it by one
        // field ("macAddress", "year", "month", "day") for the selected date. Rows come back in
        // ascending date order, and the tie-breaking below depends on that order.
        val tempBeans = TempBean().querySorted("date", Sort.ASCENDING) {
            AppUtils.queryByBleAddress(this, "macAddress")
            AppUtils.queryByDateYear(DateUtils2.DateFormatter, selectedDate, this, "year")
            AppUtils.queryByDateTotal(DateUtils2.DateFormatter, selectedDate, this, "month")
            AppUtils.queryByDateDay(DateUtils2.DateFormatter, selectedDate, this, "day")
        }
        // maxByOrNull and minByOrNull return null only for an empty result. On ties they keep the
        // first match, which is the earliest time because of the ascending date sort.
        val highest = tempBeans.maxByOrNull { it.temp }
        val min = tempBeans.minByOrNull { it.temp }
        var totalTemp = 0.0;
        tempBeans.forEach { it -> totalTemp += it.temp }
        // For an empty day this division gives NaN, but the average is only displayed in the
        // non-empty branch below.
        val avgTemp = totalTemp / tempBeans.size
        val unitString =
            if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) OSportApplication.getContext().resources.getString(
                R.string.temp_fahrenheit_unit
            ) else OSportApplication.getContext().resources.getString(R.string.temp_unit)
        // highest and min are null together, exactly when the query returned no rows. Both
        // branches fill all five summary labels. Each reading must have a non-null date, because
        // of the `!!` when its time is formatted.
        if (highest != null && min != null) {
            formatTemp(highest.temp)
            showTempSummary(
                "${formatTemp(highest.temp)} $unitString",
                DateUtils2.formatDate(highest.date!!, "HH:mm"),
                "${formatTemp(min.temp)} $unitString", DateUtils2.formatDate(min.date!!, "HH:mm"),
                "${formatTemp(avgTemp.toFloat())}  $unitString"
            )
        } else {
            // These placeholders stand in for values and times on a day with no readings, in the
            // current unit.
            showTempSummary(
                "00.0 $unitString", "-- : --",
                "00.0 $unitString", "-- : --",
                "00.0 $unitString"
            )
        }

        AndroidUtils.reportList("showtempdate ", tempBeans, AppLogger)
        // The safe call does nothing if the adapter has not been created yet.
        adapter?.setNewData(tempBeans.toMutableList())
        showTempChart(tempBeans)
    }

    /**
     * Converts Celsius to Fahrenheit when CURR_UNIT_TEMP is 1, then floors to one decimal. Going
     * through value.toString() keeps the short decimal form, so 36.6f floors to 36.6 rather than
     * to 36.5 from its binary expansion. Forcing '.' as the separator lets toFloat parse the text
     * in every locale. Example: 36.57 gives "36.5". In Fahrenheit, 36.5 * 1.8 + 32 = 97.7.
     */
    fun formatTemp(temp: Float): Float {
        var value = temp
        if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
            value = temp * 1.8F + 32
        }
        val df = DecimalFormat("#.#")
        val dfs = DecimalFormatSymbols.getInstance()
        dfs.decimalSeparator = '.'
        df.decimalFormatSymbols = dfs
        df.roundingMode = RoundingMode.FLOOR
        val formatO = df.format(value.toString().toBigDecimal()).toFloat()
        return formatO
    }

    override fun viewResume() {
    }

    override fun onStart() {
        super.onStart()
        // Registering here, paired with unregistering in onStop, makes the sticky "TodayDate"
        // event arrive again each time the fragment starts.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes the five summary labels as given. Callers pre-format the values with their unit and
     * the times as "HH:mm".
     */
    fun showTempSummary(
        body_temperature_highest: String?,
        highest_time: String?,
        body_temperature_lowest: String?,
        lowest_time: String?,
        body_temperature_avg: String?
    ) {
        tv_temp_highest.text = body_temperature_highest
        tv_temp_highest_time.text = highest_time
        tv_temp_lowest.text = body_temperature_lowest
        tv_temp_lowest_time.text = lowest_time
        tv_temp_avg.text = body_temperature_avg
    }


    private fun showTempChart(data: List<TempBean>) {
        chartEntries.clear()
        if (!data.isEmpty()) {
            for (i in data) {
                // x axis runs from 0 to 144, one unit per ten minutes of the day
                val date = DateUtils2.minuteOfDay(i.date!!)
                // Example: a reading at 13:30 is minute 810, so it is plotted at x = 81.
                chartEntries.add(Entry(date.toFloat() / 10, i.temp))
            }
        }
        lc_temp.axisLeft.let {
            it.setLabelCount(10, false)
            it.setDrawAxisLine(false)
            it.enableGridDashedLine(5f, 5f, 0f)


            // The theme text color is applied to the left axis labels, the grid and the axis line
            // alike. An empty value falls back to white.
            if (themeColor?.globalTextColor != null) {
                var globalTextColor = themeColor?.globalTextColor
                it.textColor = if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) Color.WHITE
                else Color.parseColor(globalTextColor)
                globalTextColor = themeColor?.globalTextColor
                it.gridColor = if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) Color.WHITE
                else Color.parseColor(globalTextColor)
                globalTextColor = themeColor?.globalTextColor
                it.axisLineColor = if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) Color.WHITE
                else Color.parseColor(globalTextColor)
            }
            // Chart points are built from stored Celsius values, so they are converted in place
            // here. The Fahrenheit range 32 to 104 is the Celsius range 0 to 40 mapped with the
            // same formula (0 * 1.8 + 32 = 32, 40 * 1.8 + 32 = 104).
            if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
                //如果是华氏度
                for (i in 0 until chartEntries.size) {
                    val entryY = chartEntries[i].y
                    val entryValue = entryY * 1.8F + 32
                    chartEntries[i].y = entryValue
                }
                it.axisMinimum = 32f
                it.axisMaximum = 104f
            } else {
                it.axisMinimum = 0f
                it.axisMaximum = 40f
            }

            val lineDataSet = LineDataSet(chartEntries, "")
            lineDataSet.setColor(AppUtils.parseColor("#ff5500"))
            lineDataSet.setCircleColor(AppUtils.parseColor("#ff5500"))
            lineDataSet.setLineWidth(1f)
            lineDataSet.setDrawCircles(true)
            // Highlighting is turned off, so tapping the chart does not select points; the
            // selection callbacks below are empty.
            lineDataSet.setHighlightEnabled(false)
            lineDataSet.setFillColor(AppUtils.parseColor("#ff5500"))
            lineDataSet.fillAlpha = 80
            lineDataSet.circleRadius = 4f
            lineDataSet.setDrawFilled(true)
            lineDataSet.circleRadius = 3f

            val xAxis = lc_temp.xAxis

            xAxis.position = XAxis.XAxisPosition.BOTTOM
            lc_temp.axisRight.isEnabled = false
            lc_temp.legend.isEnabled = false
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(false)
            // Starting half a unit below zero keeps a reading at 00:00 (x = 0) off the left edge.
            xAxis.axisMinimum = -0.5F
            if (themeColor?.globalTextColor != null) {
                xAxis.textColor = AppUtils.parseColor(themeColor?.globalTextColor)
                xAxis.axisLineColor = AppUtils.parseColor(themeColor?.globalTextColor)
            }
            lc_temp.description.isEnabled = false

            val data = LineData(lineDataSet)
            data.setDrawValues(false)
            lc_temp.setData(data)
            lc_temp.invalidate()
            lc_temp.animateX(500)
            // The upper bound 144 matches the last ten-minute slot of the day, since 1439 / 10 =
            // 143.9. TempValueFormatter turns these x values into axis labels.
            xAxis.axisMaximum = 144f
            xAxis.setLabelCount(5)
            val xAxisFormatter = TempValueFormatter()
            xAxis.valueFormatter = xAxisFormatter
        }

    }

    /**
     * Both selection callbacks are no-ops; the fragment reacts to no chart touches.
     */
    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }


    /**
     * The subscription is sticky, so registering in onStart delivers the latest posted "TodayDate"
     * event at once and the page moves to that day and loads it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // Only "TodayDate" events are remembered, so other message types neither move the date nor
        // block a later date event.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The message must be a Date; any other type throws a ClassCastException on this cast.
            // The picker is updated to show the date, and then the day's data is reloaded.
            selectedDate = event.message as Date
            dsv_day.setDayTime(selectedDate)
            loadTempData(selectedDate)
        }
    }

    /**
     * Nothing is deferred here; loading happens in initView and on each date change.
     */
    override fun lazyLoadData() {
    }

    companion object {
        const val zeroValue = 0
    }
}
