/*
 * Shows one day's blood-oxygen readings for the connected device as a bar chart, plus the day's
 * highest and lowest values. The chart's look is set once in initInjector, and initView applies
 * theme colors before the first draw. After that, updateChart is the single path that reloads the
 * data: it queries BOBean records through DateQuery, shows the max and min, and rebuilds or
 * refills the bar data set. The date picker and a sticky "TodayDate" bus event both write
 * selectedDate and then call updateChart. The bus subscription lives only between onStart and
 * onStop.
 */
package com.dradanor.orunningplus.function.details.boDeatails.day

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BaseEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import de.hdodenhof.circleimageview.CircleImageView
import app.device.sync.UserDataStore
import app.chart.format.PercentAxisFormatter
import app.details.bo.MeasureClickListener
import app.details.pressure.day.chart.DurationAxisFormatter
import app.event.MessageEvent
import app.util.AppUtils
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import io.realm.RealmQuery
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class BoDetailDayFragment : BaseFragment(), OnChartValueSelectedListener {
    private var handledDateEvent: MessageEvent? = null
    /**
     * Day shown by the chart; it starts at the moment of creation and is overwritten by the date
     * picker and by TodayDate events.
     */
    var selectedDate: Date = Date()

    internal var dayList: ArrayList<String> = ArrayList()
    private var colors = ArrayList<Int>()

    private var calorie = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)
    private var weightdata = WeightBean()
    private var userInfo = UserDataStore.getInstance().userInfo
    private var bData1 = ArrayList<BaseEntry>()

    /**
     * This and the next two values are read once, when the fragment instance is built, so later
     * changes to the theme, night mode or device are not seen here.
     */
    private val isDeviceSupported = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNightMode = PreferenceStore.instance.getBoolean("IS_NIGHT", false)
    private val deviceType  = UserDataStore.getInstance().getDeviceInfo().deviceType

    /**
     * Requires the fragment's view to exist, because requireView is called both here and in
     * showBloodOxygenRange.
     */
    fun updateChart(date: Date) {
        val results = BOBean().query(DateQuery(date))
        // On Realm results, maxByOrNull and minByOrNull both return null only when the day has no
        // readings, so the check below is an emptiness test.
        val maxTodayBOBean = results.maxByOrNull { it.bloodOxygen }
        val minTodayBOBean = results.minByOrNull { it.bloodOxygen }
        if(maxTodayBOBean != null && minTodayBOBean != null) {
            showBloodOxygenRange(maxTodayBOBean.bloodOxygen, minTodayBOBean.bloodOxygen)
        }else{
            // An empty day shows 0% for both the highest and lowest value.
            showBloodOxygenRange(0, 0)
        }
        val values: MutableList<BarEntry> = ArrayList()
         // Holds one color per entry, in the same order as values, because the bar data set colors
         // its bars by index.
         val dateColors = ArrayList<Int>()
        for (todayBoBean in results) {
            AppLogger.log("Bo " + " " +todayBoBean)
            // Each stored record must carry a date, or the non-null assertion throws.
            val hour = DateUtils2.hourOf(todayBoBean.date!!)
            val min = DateUtils2.minuteOf(todayBoBean.date!!)
            // Bars hang down from zero by the shortfall from 100, so a 95% reading becomes -5 and
            // a 100% reading becomes 0, which fits the left axis range of -30 to 0.
            val value = -(100 - todayBoBean.bloodOxygen).toFloat()
            // X is the ten-minute slot of the day; 13:25 gives (13*60+25)/10 = 80.5, and the last
            // minute, 23:59, gives 143.9, which stays inside the x-axis maximum of 144.
            values.add(BarEntry((hour * 60f + min)/10f, value))

            // Readings of 90 or above get the green color, and lower ones get the yellow one.
            if(todayBoBean.bloodOxygen >= 90) {
                dateColors.add(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.distance_deep_green))
            }else{
                dateColors.add(ContextCompat.getColor(OSportApplication.getAppContext(), R.color.colorLyellow))
            }
        }
        val bloodOxygenDayChart = requireView().findViewById<BarChart>(R.id.chart_data_details_day)
        if(bloodOxygenDayChart != null) {
            // An existing first data set is reused, and its values and per-bar colors are replaced.
            // A new data set is built only when the chart has no data yet.
            if (bloodOxygenDayChart.data != null && bloodOxygenDayChart.data.dataSetCount > 0) {
                val set1 =
                    bloodOxygenDayChart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = values
                set1.colors = dateColors
                set1.notifyDataSetChanged()
                bloodOxygenDayChart.data.notifyDataChanged()
                bloodOxygenDayChart.notifyDataSetChanged()
            } else {
                val set1 =
                    BarDataSet(values, "")
                set1.colors = dateColors
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                data.barWidth = 0.5F
                bloodOxygenDayChart.data = data
            }

            // Value labels are hidden on every set, so the value text size and the value-above-bar
            // setting have no visible effect.
            for (set in bloodOxygenDayChart.data.dataSets)
                set.setDrawValues(false)
            // The animation replays on every reload, including each change of date.
            bloodOxygenDayChart.animateXY(1000, 1000)
            bloodOxygenDayChart.invalidate()
        }
    }

    override fun initInjector() {
        // Choosing a date in the picker stores it and redraws the chart right away.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(object : DateSelectView.onDateChageListener{
            override fun OnChage(date: Date) {
                selectedDate = date
                updateChart(selectedDate)
            }
        })

        val barChart = requireView().findViewById<BarChart>(R.id.chart_data_details_day)
        if(barChart != null) {
            barChart.apply {
                setDrawBarShadow(false)

                setDrawValueAboveBar(true)

                description.isEnabled = false

                setMaxVisibleValueCount(24)
                setPinchZoom(false)
                setDrawGridBackground(false)
            }

            barChart.xAxis
                .apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawAxisLine(false)
                    granularity = 1f
                    // The half unit below zero leaves room for a bar centered on slot 0.
                    axisMinimum = -0.5f
                    // 144 ten-minute slots cover 24 hours.
                    axisMaximum = 144f
                    setLabelCount(5)
                    valueFormatter = DurationAxisFormatter()

                    if(getThemeColor()?.globalTextColor != null){
                        // An empty theme color falls back to white; any other value goes to
                        // Color.parseColor, which throws on text it cannot parse.
                        textColor = if (getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor)
                        axisLineColor = if (getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor)
                    }
                }

            barChart.axisLeft.apply {
                setLabelCount(10, false)

                setDrawGridLines(false)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                spaceTop = 10f
                // axis range
                axisMinimum = -30f
                setLabelCount(5)
                axisMaximum = 0f
                enableGridDashedLine(5f, 5f, 0f)
                valueFormatter = PercentAxisFormatter()
                if(getThemeColor()?.globalTextColor != null){
                    textColor = if (getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor)
                    axisLineColor = if (getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor)
                    gridColor = if (getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor)
                }
            }

            barChart.axisRight.isEnabled = false

            barChart.legend.isEnabled = false
        }
    }

    override fun initView() {
        // All of the theme text coloring below is skipped when the global text color is empty.
        if(getglobalTextColor1() != ""
            ){

            AppCustomConfig.getInstance().isThemeColorCustom
            // With neither the remote home-card color nor night mode active, the background comes
            // from the first entry of the background color list; otherwise it comes from the
            // navigation background color.
            if ( !(isDeviceSupported || isNightMode) ) {
                    requireView().findViewById<LinearLayout>(R.id.ll_blood_bak_day)
                        .setBackgroundColor(
                            if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                    getBackGroundColorLists()?.get(0)
                                )
                            ) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0))
                        )

            }else{
                
                requireView().findViewById<LinearLayout>(R.id.ll_blood_bak_day)
                    .setBackgroundColor(
                        if (getNavBackColor1()==""&&TextUtils.isEmpty(getNavBackColor1())) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(getNavBackColor1())
                    )
            }

            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.parseColor(getnavTextColor1()))

            requireView().findViewById<DateSelectView>(R.id.dsv_day)
                .findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.parseColor(getnavTextColor1()))

            requireView().findViewById<ThemeTextView>(R.id.str_lowest_day).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_min_day).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_bo_min_day).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_bo_max_day).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.str_highest_day).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )

            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_day).setTextColor(
                AppUtils.parseColor(getgrayTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_day).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
        }

        if(getnavImageColor1() != ""){
            // The elvis operator binds tighter than !=, so a missing theme name counts as "" and
            // the arrows are tinted for every theme except "white".
            if(getThemeColor()?.themeName ?: "" != "white") {
                requireView().findViewById<DateSelectView>(R.id.dsv_day)
                    .findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
                        if(getnavImageColor1()=="" && TextUtils.isEmpty(getnavImageColor1())) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(
                            getnavImageColor1()
                        )
                    )
                requireView().findViewById<DateSelectView>(R.id.dsv_day)
                    .findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
                        if(getnavImageColor1()=="" && TextUtils.isEmpty(getnavImageColor1())) ContextCompat.getColor(OSportApplication.getAppContext(), R.color.white) else Color.parseColor(
                            getnavImageColor1()
                        )
                    )
            }
        }
        // First draw, for the initial or previously selected date.
        updateChart(selectedDate)

        // The measure button is made visible only for these two device types, but its click
        // listener is attached for every device type.
        if (deviceType == "DEVICE_EVMERO" || deviceType == "DEVICE_YC"){
            requireView().findViewById<Button>(R.id.btn_measure_bo_day).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.btn_measure_bo_day).setOnClickListener(MeasureClickListener(this))

    }

    /**
     * Takes whole percentages; for example, max 98 and min 91 are shown as "98%" and "91%".
     */
    fun showBloodOxygenRange(max: Int, min: Int) {
        requireView().findViewById<ThemeTextView>(R.id.ttv_bo_max_day).text = "$max%"
        requireView().findViewById<ThemeTextView>(R.id.ttv_bo_min_day).text = "$min%"
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so events are received only while the fragment
        // is started.
        unRegisterEventBus(this)
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING,
        sticky = true,
    )
    fun onGetEvent(event: MessageEvent) {
        // Sticky: handed over again at each registration; only a new one moves the date.
        if (event === handledDateEvent) return
        // The handled event is recorded only for TodayDate messages; any other sticky type is
        // checked again at each registration but ignored.
        if (event.messageType == "TodayDate") handledDateEvent = event
        if (event.messageType == "TodayDate") {
            // The message of a TodayDate event must be a Date, or this cast throws.
            selectedDate = event.message as Date
            // The picker is synced first, so it shows the same day that the chart is about to
            // load.
            requireView().findViewById<DateSelectView>(R.id.dsv_day).setDayTime(selectedDate)
            updateChart(selectedDate)
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_bo_deatail_day

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    /**
     * A function object passed to the Realm query extension; it limits BOBean records to the
     * current device's BLE address and to the year, month and day of the given date, and it reads
     * the address each time it runs.
     */
    class DateQuery(private val date: Date) : (RealmQuery<BOBean>) -> Unit {
        override fun invoke(query: RealmQuery<BOBean>) {
            query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
                .equalTo("year", DateUtils2.yearOf(date))
                .equalTo("month", DateUtils2.monthOf(date))
                .equalTo("day", DateUtils2.dayOfMonth(date))
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
