/*
 * Shows one day of blood glucose readings as summary figures, a list and a line chart. initView
 * applies theme colours, attaches the list adapter and loads the current `date`. loadDayData then
 * queries the stored history records for that day and fills all three views. The date can change
 * in two ways, and both set `date` and reload: the DateSelectView listener registered in
 * initInjector, or a sticky "TodayDate" event that arrives while the fragment is registered on the
 * event bus, between onStart and onStop.
 */
package com.dradanor.orunningplus.function.details.bloodGlucose.day

import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.components.XAxis
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.details.bloodglucose.BloodGlucoseMeasureClickListener
import app.details.bloodglucose.BloodGlucoseAxisFormatter
import app.util.AppUtils
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.details.bloodGlucose.BloodGlucoseAdapter
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import io.realm.Sort

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

class BloodGlucoseDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Holds the last "TodayDate" event acted on. A sticky event that is handed over again at the
     * next registration is matched by identity and ignored.
     */
    private var handledDateEvent: MessageEvent? = null
    val colorLists = ArrayList<DataColorBean.ColorBean>()
    val uniLists = ArrayList<Int>()
    var u = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
    var user = WeightBean()
    var info = UserDataStore.getInstance().userInfo

    private val isImperial = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)

    private var date = Date()
    /**
     * Read once when the fragment is constructed. It decides whether the measure button is shown
     * at the end of initView.
     */
    private val deviceType = UserDataStore.getInstance().deviceInfo.deviceType

    private var adapter: BloodGlucoseAdapter? = null
    private var bloodGlucoseList: MutableList<BloodGlucoseBean> = mutableListOf()
    /**
     * Reused for every load and cleared before it is refilled, so points from the previous day
     * never remain in the chart.
     */
    private var chartEntries = mutableListOf<Entry>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blood_glucose_deatail_day
    }

    override fun initView() {
        // All text and background theming below runs only when a global text colour is configured.
        // Otherwise the layout's own colours stay.
        if (this.getglobalTextColor1() != "") {
            AppCustomConfig.getInstance().isThemeColorCustom
            // With both flags false, the background uses the first configured background colour.
            // Otherwise it uses the nav back colour. In both branches an empty colour string falls
            // back to white.
            if (!isImperial && !isNight) {
                val backGroundColor = this.getBackGroundColorLists()?.get(0)
                requireView().findViewById<LinearLayout>(ViewIds.ll_blood_glucose_bgk).setBackgroundColor(
                    if (TextUtils.isEmpty(backGroundColor)) Color.WHITE
                    else Color.parseColor(backGroundColor)
                )
            } else {
                val navBackColor = this.getNavBackColor1()
                requireView().findViewById<LinearLayout>(ViewIds.ll_blood_glucose_bgk).setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) Color.WHITE
                    else Color.parseColor(navBackColor)
                )
            }
            //修改日期文字配色
            requireView().findViewById<DateSelectView>(ViewIds.dsv_day)
                .findViewById<ThemeTextView>(ViewIds.tv_date_switch_today)
                .setTextColor(
                    AppUtils.parseColor(
                        this.getnavTextColor1()
                    )
                )
            requireView().findViewById<DateSelectView>(ViewIds.dsv_day)
                .findViewById<ThemeTextView>(ViewIds.tv_date_switch_time)
                .setTextColor(
                    AppUtils.parseColor(
                        this.getnavTextColor1()
                    )
                )
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest2)
                .setTextColor(AppUtils.parseColor(this.getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest_time)
                .setTextColor(AppUtils.parseColor(this.getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest)
                .setTextColor(AppUtils.parseColor(this.getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest2)
                .setTextColor(AppUtils.parseColor(this.getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest)
                .setTextColor(AppUtils.parseColor(this.getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest_time)
                .setTextColor(AppUtils.parseColor(this.getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg2)
                .setTextColor(AppUtils.parseColor(this.getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg)
                .setTextColor(AppUtils.parseColor(this.getgrayTextColor1()))
            requireView().findViewById<ThemeTextView>(ViewIds.tv_body_blood_glucose)
                .setTextColor(AppUtils.parseColor(this.getglobalTextColor1()))
        }
        //修改日期图标配色
        if (this.getnavImageColor1() != "") {
            // Date arrow icons are tinted with the nav image colour for every theme except the one
            // named "white".
            if (this.getThemeColor()?.themeName != "white") {
                val previousColor = this.getnavImageColor1()
                requireView().findViewById<DateSelectView>(ViewIds.dsv_day)
                    .findViewById<CircleImageView>(ViewIds.img_date_previous).setColorFilter(
                        if (previousColor == "" && TextUtils.isEmpty(previousColor)) R.color.white
                        else Color.parseColor(previousColor)
                    )
                val nextColor = this.getnavImageColor1()
                requireView().findViewById<DateSelectView>(ViewIds.dsv_day)
                    .findViewById<CircleImageView>(ViewIds.img_date_next).setColorFilter(
                        if (nextColor == "" && TextUtils.isEmpty(nextColor)) R.color.white
                        else Color.parseColor(nextColor)
                    )
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.rv_blood_glucose).layoutManager =
            LinearLayoutManager(OSportApplication.instance)
        // The adapter starts on the empty `bloodGlucoseList`. Each load replaces its contents
        // through setNewData.
        adapter =
            BloodGlucoseAdapter(R.layout.item_blood_glucose, bloodGlucoseList)
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        requireView().findViewById<RecyclerView>(ViewIds.rv_blood_glucose).adapter = adapter
        // Runs after the adapter is attached, so the first load fills the list as well as the
        // chart and summary.
        loadDayData(date)
        // The measure button is made visible only for this device type. For other devices its
        // visibility is whatever the layout sets, but the click listener is attached either way.
        if (deviceType == "DEVICE_EVMERO") {
            requireView().findViewById<Button>(ViewIds.btn_measure_blood_glucose_day).visibility =
                View.VISIBLE
        }
        requireView().findViewById<Button>(ViewIds.btn_measure_blood_glucose_day).setOnClickListener(
            BloodGlucoseMeasureClickListener(this)
        )
    }

    /**
     * Rounds to one decimal, half up: 6.78 gives 6.8, 7.0 gives "7" and so 7.0, and a float mean
     * of 6.3999996 gives 6.4.
     */
    fun formatBloodGlucose(bloodGlucose: Float): Float {
        // fixed symbols so the formatted text can always be parsed back
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        // Going through toString rounds the float's shortest decimal text, not its exact binary
        // value. For example, 6.45f is stored as 6.4499998..., but its text "6.45" rounds half up
        // to 6.5.
        return df.format(bloodGlucose.toString().toBigDecimal()).toFloat()
    }

    /**
     * Rebuilds the summary, the list and the chart for the given day. It reads views through
     * requireView(), so it may only run while the fragment's view exists.
     */
    fun loadDayData(date: Date) {
        //查看数据库中有没有数据.
        val bloodGlucoseListData = BloodGlucoseBean().querySorted("date", Sort.ASCENDING) {
            AppUtils.queryByBleAddress(this, "macAddress")
            equalTo("isHistory", true)
            AppUtils.queryByDateYear(DateUtils2, date, this, "year")
            AppUtils.queryByDateTotal(DateUtils2, date, this, "month")
            AppUtils.queryByDateDay(DateUtils2, date, this, "day")
        }
        // maxByOrNull and minByOrNull return the first record holding the extreme value. Because
        // the list is in time order, a tie reports the earliest reading's time.
        val max = bloodGlucoseListData.maxByOrNull { it.bloodGlucose }
        val min = bloodGlucoseListData.minByOrNull { it.bloodGlucose }
        // For example, readings 5.2, 6.1 and 7.0 give 18.3 / 3 = 6.1. An empty day gives 0.0 / 0 =
        // NaN, but that value is only displayed when max and min exist, which means the list is
        // non-empty.
        val aav: Double =
            bloodGlucoseListData.sumOf { it.bloodGlucose.toDouble() } / bloodGlucoseListData.size

        val unit =
            OSportApplication.instance.getString(R.string.blood_glucose_unit)

        if (max != null && min != null) {
            formatBloodGlucose(max.bloodGlucose.toFloat())
            // Arguments go in this order: highest value, highest time, lowest value, lowest time,
            // average. The `!!` on `date` requires every returned record to carry a date.
            showSummary(
                "${formatBloodGlucose(max.bloodGlucose.toFloat())} $unit",
                "${DateUtils2.formatDate(max.date!!, "HH:mm")}",
                "${formatBloodGlucose(min.bloodGlucose.toFloat())} $unit",
                "${DateUtils2.formatDate(min.date!!, "HH:mm")}", "${formatBloodGlucose(aav.toFloat())}  $unit")
        } else {
            // Placeholder text shown when the day has no readings.
            showSummary("00.0 $unit", "-- : --", "00.0 $unit", "-- : --", "00.0 $unit")
        }
        AppLogger.d("showbloodGlucosedate $bloodGlucoseListData")
        // A fresh copy is handed to the adapter, so later changes to the query result do not reach
        // the list.
        adapter?.setNewData(bloodGlucoseListData.toMutableList())

        chartEntries.clear()
        if (bloodGlucoseListData.isNotEmpty()) {
            for (data in bloodGlucoseListData) {
                // x is the minute of the day divided by 10, matching the 0..144 axis range
                val position = DateUtils2.getMinuteOfDay(data.date!!)
                // x is the minute of the day divided by 10. For example, a reading at 13:25 is
                // minute 805, which becomes x = 80.5 on the 0..144 axis. y is the raw glucose
                // value.
                chartEntries.add(Entry(position.toFloat() / 10, data.bloodGlucose.toFloat()))
            }
        }
        val xAxis = requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).xAxis
        val yAxisLeft: YAxis =
            requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).axisLeft
        yAxisLeft.setLabelCount(10, false)
        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.enableGridDashedLine(5f, 5f, 0f)
        if (getThemeColor()?.globalTextColor!=null){
            // An empty colour string gives white. Otherwise text, grid and axis line all take the
            // theme's global text colour.
            yAxisLeft.textColor = if (this.getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(this.getThemeColor()?.globalTextColor)) Color.WHITE else Color.parseColor(this.getThemeColor()?.globalTextColor)
            yAxisLeft.gridColor = if (this.getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(this.getThemeColor()?.globalTextColor)) Color.WHITE else Color.parseColor(this.getThemeColor()?.globalTextColor)
            yAxisLeft.axisLineColor = if (this.getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(this.getThemeColor()?.globalTextColor)) Color.WHITE else Color.parseColor(this.getThemeColor()?.globalTextColor)
        }
        yAxisLeft.axisMinimum = 0f
        // The y range is fixed at 0 to 15 and does not scale to the day's values.
        yAxisLeft.axisMaximum = 5.0f * 3.0f
        val dataSet = LineDataSet(chartEntries, "")
        dataSet.setColor(AppUtils.parseColor("#eb2629"))
        dataSet.setCircleColor(AppUtils.parseColor("#eb2629"))
        dataSet.setLineWidth(1f)
        dataSet.setDrawCircles(true)
        // Highlighting is off, so tapping the chart selects nothing. This matches the empty
        // selection callbacks below.
        dataSet.setHighlightEnabled(false)
        dataSet.setFillColor(AppUtils.parseColor("#eb2629"))
        // Fill opacity of 80 out of 255 keeps the area under the line translucent.
        dataSet.fillAlpha = 80
        dataSet.circleRadius = 4f
        dataSet.setDrawFilled(true)
        dataSet.circleRadius = 3f


        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val mYAxisRight: YAxis =
            requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).axisRight
        mYAxisRight.isEnabled = false
        val mLegend =
            requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).legend
        mLegend.isEnabled = false
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        // Starting half a unit before zero keeps a midnight reading at x = 0 off the left edge.
        xAxis.axisMinimum = -0.5f
        if (this.getThemeColor()?.globalTextColor!=null){
            xAxis.textColor = AppUtils.parseColor(this.getThemeColor()?.globalTextColor)
            xAxis.axisLineColor = AppUtils.parseColor(this.getThemeColor()?.globalTextColor)
        }

        val description =
            requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).description
        description.isEnabled = false
        // create a data object with the data sets
        val data = LineData(dataSet)
        data.setDrawValues(false)

        requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).setData(data)
        // refresh
        requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).invalidate()
        // animateX redraws the chart over 500 ms.
        requireView().findViewById<LineChart>(ViewIds.lc_blood_glucose).animateX(500)

        // These axis settings are applied after setData and invalidate. The redraws driven by
        // animateX pick them up. 144 = 24 hours × 6 ten-minute steps, which matches the x values
        // built above.
        xAxis.axisMaximum = 6.0f * 24.0f
        xAxis.setLabelCount(5)
        xAxis.valueFormatter = BloodGlucoseAxisFormatter()
    }

    /**
     * Parameter names do not match their targets. The first two fill the highest value and its
     * time, the next two fill the lowest value and its time, and the last fills the average.
     */
    fun showSummary(
        todaySum: String,
        todaySumTime: String,
        highestAverage: String,
        highestAverageTime: String,
        highestWeight: String
    ) {
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest).text =
            todaySum
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_highest_time).text =
            todaySumTime
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest).text =
            highestAverage
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_lowest_time).text =
            highestAverageTime
        requireView().findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_avg).text =
            highestWeight
    }

    /**
     * Kept empty. Selection is not used because highlighting is disabled on the data set.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Attaches the date picker listener. Each change stores the picked date and reloads that day,
     * and it needs the fragment view to exist.
     */
    override fun initInjector() {
        requireView().findViewById<DateSelectView>(ViewIds.dsv_day)
            .setListener(object : DateSelectView.onDateChageListener {
                override fun OnChage(date: Date) {
                    this@BloodGlucoseDetailDayFragment.date = date
                    loadDayData(this@BloodGlucoseDetailDayFragment.date)
                }
            })
    }

    override fun viewResume() {
    }

    override fun lazyLoadData() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregistering here and registering in onStart limits event delivery to the started state.
     * Each new registration receives the sticky event again.
     */
    override fun onStop() {
        super.onStop()
        unRegisterEventBus(this)
    }

    /**
     * POSTING runs the handler on the poster's thread. Because it touches views through
     * loadDayData, the event must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The message of a "TodayDate" event must be a Date, or this cast throws. The picker
            // is moved to the same day so its label matches the loaded data.
            date = event.message as Date
            requireView().findViewById<DateSelectView>(ViewIds.dsv_day).setDayTime(date)
            loadDayData(date)
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

}
