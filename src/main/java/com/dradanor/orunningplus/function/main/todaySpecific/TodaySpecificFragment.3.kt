package com.dradanor.orunningplus.function.main.todaySpecific

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.LinChart.SleepData
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted
import app.core.ViewIds
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.sport.core.manager.HealthDataStore
import app.device.sync.UserDataStore
import app.sport.core.function.main.specific.BloodPressureRunnable
import app.sport.core.function.main.specific.HeartRateRunnable
import app.util.AppLogger
import app.sport.core.util.DateUtils
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.sport.core.util.number.NumberFormatUtil
import app.util.date.DateUtil
import app.support.common.helpers.AppUtils
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Shows today's specific health cards.
 */
class TodaySpecificFragment : BaseFragment(), TodayView {
    var cycleEnabled = false

    override fun showFreshPressure(pressur: FreshPressureBean, value: Int) {

        (`_$_findCachedViewById`(ViewIds.tv_pressure_line) as ThemeTextView?)?.text = value.toString()

        // Bands: below 30 relaxed, 30–59 normal, 60–79 medium, 80 and above high.
        when {
            value < 30 -> {
                (`_$_findCachedViewById`(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_relax)
                }
            }
            value < 60 -> {
                (`_$_findCachedViewById`(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_normal)
                }
            }
            value < 80 -> {
                (`_$_findCachedViewById`(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_medium)
                }
            }
            else -> {
                (`_$_findCachedViewById`(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_high)
                }
            }
        }

        (`_$_findCachedViewById`(ViewIds.tv_last_pressure_time) as ThemeTextView?)?.text = formatDate(pressur.date)
    }

    override fun showDataList(list: List<out Any>) {
        ResourceHelper.getString(R.string.home_physiological_navtitle)
        var strCycle = ResourceHelper.getString(R.string.settings_zennoVia)
        val strOvulation = ResourceHelper.getString(R.string.settings_zennoVia)
        val strFertile = ResourceHelper.getString(R.string.settings_zennoVia)

        (`_$_findCachedViewById`(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle

        // Locale.US keeps the digits ASCII whatever the device locale is.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        (`_$_findCachedViewById`(ViewIds.tv_female_cycle_time) as ThemeTextView?)?.text = formatter.format(selectedDate)

        if (list.isNotEmpty()) {
            // Only Int codes 1, 4, 5 and 6 change the text. Any other first element, or an empty
            // list, keeps the default set above.
            when (list[0]) {
                1 -> {
                    strCycle = ResourceHelper.getString(R.string.zennoVia_menstruation)
                    (`_$_findCachedViewById`(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle
                }
                4 -> {
                    (`_$_findCachedViewById`(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle
                }
                5 -> {
                    (`_$_findCachedViewById`(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strOvulation
                }
                6 -> {
                    (`_$_findCachedViewById`(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strFertile
                }
            }
        }
    }

    override fun showTemperature(bean: TempBean, low: Float, high: Float) {
        var curr = bean.temp

        // This only reacts while the card is hidden. It reveals the card and persists bit 2 of
        // specificModel when temperature history exists.
        if ((`_$_findCachedViewById`(ViewIds.cv_specific_temp) as CardView?)?.visibility == View.GONE) {
            if (hasTempHistory) {
                (`_$_findCachedViewById`(ViewIds.cv_specific_temp) as CardView?)?.visibility = View.VISIBLE
                this.specificModel = setFlag(true, 2, this.specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel)
            } else {
                (`_$_findCachedViewById`(ViewIds.cv_specific_temp) as CardView?)?.visibility = View.GONE
            }
        }

        bean.date?.let {
            DateUtils.convertDate(it)
            (`_$_findCachedViewById`(ViewIds.tv_last_temp_time) as ThemeTextView?)?.text = timeFormatData(it)
        }
        val type: Int = PreferenceStore.getInt("CURR_UNIT_TEMP", 0)
        // Any stored unit other than 1 is treated as Celsius, including the default 0.
        if (type != 1) { // 摄氏度
            try {
                val numberFormat = DecimalFormat("#.#")
                val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
                decimalFormatSymbols.decimalSeparator = '.'
                numberFormat.decimalFormatSymbols = decimalFormatSymbols
                // FLOOR truncates instead of rounding, so 36.78 shows as "36.7". The separator is
                // forced to '.' whatever the locale.
                numberFormat.roundingMode = RoundingMode.FLOOR
                (`_$_findCachedViewById`(ViewIds.tv_temp_line) as ThemeTextView?)?.text = numberFormat.format(curr)

                (`_$_findCachedViewById`(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.text = OSportApplication.getContext().resources.
                        getString(R.string.temp_unit)
            } catch (e: Exception) {
                (`_$_findCachedViewById`(ViewIds.tv_temp_line) as ThemeTextView?)?.text = " ${NumberFormatUtil.formatFloat(curr, "0.0")}"
                (`_$_findCachedViewById`(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.temp_unit)
                }

            }
        } else { // 华氏度
            // Converts to Fahrenheit before formatting, for example 37.0 °C becomes 98.6 °F.
            curr = (curr * 1.8f + 32)
            try {
                val numberFormat = DecimalFormat("#.#")
                val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
                decimalFormatSymbols.decimalSeparator = '.'
                numberFormat.decimalFormatSymbols = decimalFormatSymbols
                numberFormat.roundingMode = RoundingMode.FLOOR
                (`_$_findCachedViewById`(ViewIds.tv_temp_line) as ThemeTextView?)?.text = numberFormat.format(curr)

                (`_$_findCachedViewById`(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.text = OSportApplication.getContext().resources.
                        getString(R.string.temp_fahrenheit_unit)

            } catch (e: Exception) {

                (`_$_findCachedViewById`(ViewIds.tv_temp_line) as ThemeTextView?)?.text = " ${NumberFormatUtil.formatFloat(curr, "0.0")}"

                (`_$_findCachedViewById`(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
                }
            }
        }

        AppLogger.log("showTemp $bean++$curr")
    }

    override fun showBloodPressure(curr: BPBean, low: Int, high: Int) {
        activity?.runOnUiThread(
            BloodPressureRunnable(
                this, curr, curr
            )
        )
    }

    var specificModel = 0

    var caloriesGoal = 0f
    lateinit var mPresenter: HealthDataView
    var sleepChartData: MutableList<SleepLineChartData> = arrayListOf()
    lateinit var currUser: UserInfo
    val isImperial = false

    val isDarkTheme = false

    var selectedDate = Date()


    override fun showHeartRate(bean: HeartRateBean?, last: Int, time: Int) {
        // 是都有心率历史数据
        if ((`_$_findCachedViewById`(ViewIds.cv_heart) as CardView?)?.visibility == View.GONE) {
            // The heart card needs both history and cycleEnabled. Revealing it sets bit 0 of
            // specificModel and saves it under SPECIFIC_MODEL.
            if (hasHeartRateData && cycleEnabled) {
                (`_$_findCachedViewById`(ViewIds.cv_heart) as CardView?)?.visibility = View.VISIBLE
                this.specificModel =
                    setFlag(true, 0, this.specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel)
            } else {
                (`_$_findCachedViewById`(ViewIds.cv_heart) as CardView?)?.visibility = View.GONE
            }
        }
        // A null bean only updates card visibility and leaves the heart values unchanged.
        if (bean != null) {
            activity?.runOnUiThread(
                HeartRateRunnable(
                    bean, this
                )
            )
        }
    }

    /**
     * 刷新体重
     */
    val weightEntries: MutableList<Entry> = arrayListOf()

    /**
     * 加载最新的几条心率
     */
    fun loadLatestHeartRate() {
        var heartRateBeanList: List<HeartRateBean>? = null
        AppLogger.log("输出view != null=${view != null}")
        // viewLifecycleOwner throws when the fragment has no view, so the check must come first.
        // The coroutine is cancelled with the view lifecycle.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The query runs on the IO dispatcher. The logging after it resumes on the view's
                // scope.
                heartRateBeanList = withContext(Dispatchers.IO) {
                    HealthDataStore.loadHeartRate(selectedDate)
                }
                AppLogger.log("最新的几条心率+${heartRateBeanList ?.size ?: 0}")
                heartRateBeanList?.forEachIndexed { i, heartRate ->
                    AppLogger.log("$i=${heartRate.value}")
                }
            }
        }
    }

    var hasTempHistory = false // 是否有体温历史数据

    var hasHeartRateData = false // 是都有心率历史数据


    fun buildWeightEntries(): MutableList<Entry> {
        //--------------------画最新体重的数值图表--------------------
        val type = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0) // 公斤
        val weightList =
            WeightBean().querySorted(
                "date",
                Sort.DESCENDING
            ) { AppUtils.queryByDateYear(DateUtils, selectedDate, this, "year") }
        val tmpWeightList: MutableList<Entry> = arrayListOf()
        if (weightList.isNotEmpty()) {
            // Records are sorted newest first, so only the first seven (i from 0 to 6) become
            // points here.
            var i = -1
            weightList.forEach {
                i++
                if (i < 7) {
                    var weightValue = when (type) {
                        1 -> {//磅
                            it.weightValue * 2.2045856f
                        }
                        // Stone mode keeps whole stones before the point and leftover pounds after
                        // it. Example: 80 kg is about 176.37 lb, remainder 8.37 lb, so dd is 12 +
                        // 0.837 = 12.837 before "0.0" formatting.
                        2 -> { // 英石：整数部分为英石，余下的磅数放在小数部分
                            val aa = it.weightValue * 2.2046225f
                            val bb = aa % 14
                            // A remainder above 9 lb needs two digits after the point, so it is
                            // divided by 100 rather than 10.
                            if (bb.toString().toFloat() > 9f || bb.toString().toFloat() < -9f) {
                                val dd = (aa - bb) / 14 + bb / 100
                                // A remainder under 11 lb shows as ".10". Above 13 lb it rounds up
                                // to the next whole stone. From 11 to 13 lb it shows as two
                                // digits, for example 12 lb as ".12".
                                if (bb < 11) {
                                    (dd.toInt().toString() + ".10").toFloat()
                                } else if (bb > 13) {
                                    (dd.toInt() + 1).toString().toFloat()
                                } else {
                                    NumberFormatUtil.formatFloat(dd, "0.00")
                                }

                            } else {
                                val dd = (aa - bb) / 14 + bb / 10
                                NumberFormatUtil.formatFloat(dd, "0.0")
                            }
                        }
                        else -> {//公斤
                            it.weightValue
                        }
                    }
                    tmpWeightList.add(
                        Entry(
                            i.toFloat(),
                            NumberFormatUtil.formatFloat(
                                weightValue,
                                "0.00"
                            )
                        )
                    )
                }
            }
            // 倒序放入图表数据，最早的一条在最左边
            var c = -1
            tmpWeightList.forEach {
                c++
                if (c < 7) {
                    // Reads tmpWeightList back to front, so the oldest kept record lands at x = 0
                    // and the newest at the right edge.
                    var position = tmpWeightList.size - c
                    // Points are appended to the weightEntries field, which this method never
                    // clears.
                    weightEntries.add(Entry(c.toFloat(), tmpWeightList[position - 1].y))
                }
            }
        }
        return weightEntries
    }

    /**
     * Returns the newest ECG for the current device's BLE address dated at or before date, or null
     * if none exists.
     */
    fun findEcgByDate(date: Date): ECGBean? {
        var bleAddress = UserDataStore.getDeviceManager().deviceInfo.bleAddress
        var ecgList = ECGBean().querySorted(
            "date",
            Sort.DESCENDING
        ) {
            equalTo("mac", bleAddress)
            lessThanOrEqualTo("date", date)
        }
        return if(ecgList.isNotEmpty()){
            ecgList.first()
        }else{
            null
        }
    }


    fun buildSleepData(date: Date): HashMap<String, Any>? {
        var day: Date = DateUtils.toQueryDate(date)
        var sleepList = HealthDataStore.loadSleeps(day)
        (`_$_findCachedViewById`(ViewIds.tv_last_sleep_time) as ThemeTextView?)?.apply { text = "--:--" }
        AppLogger.log("睡眠分段时间 $sleepList")
        val totalSleep = HealthDataStore.loadLatestSleep(day)
        AppLogger.log("查询睡眠 totalSleep  $totalSleep")
        // Whether or not data exists, sleepChartData ends up holding exactly one entry. When there
        // is no sleep data, that entry is an empty placeholder.
        if (totalSleep?.light != null) {
            sleepChartData.clear()
            // 画睡眠分布图表
            val sleepData: MutableList<SleepData> = arrayListOf()
            val amSleep: MutableList<SleepBean> = arrayListOf()
            val pmSleep: MutableList<SleepBean> = arrayListOf()

            // An awake segment (sleepMode 0) is dropped only when it is the first or the last one.
            // Awake segments in between stay in the chart.
            sleepList.forEachIndexed { index, it ->
                if ((index == 0 && it.sleepMode == 0) || (index == sleepList.size - 1 && it.sleepMode == 0)) { // 去除首尾的清醒数据
                } else {
                    sleepData.add(SleepData(it.sleepMode, it.subTime.toFloat()))
                    // Hour 12 counts as AM. Only hours 13 and later go to pmSleep.
                    if (it.hour <= 12) {
                        amSleep.add(it)
                    } else {
                        pmSleep.add(it)
                    }
                }
            }
            if(sleepList.isNotEmpty()){
                // When the leading awake segment was dropped, the chart start time is taken from
                // the second segment so it matches the first plotted one.
                if(sleepList[0].sleepMode == 0&&sleepList.size>1){
                    sleepChartData.add(
                        SleepLineChartData(
                            sleepData,
                            totalSleep.light.toFloat(),
                            DateUtil.format2(sleepList[1].date,"yyyy-MM-dd HH:mm:ss")
                        )
                    )
                }else{
                    sleepChartData.add(
                        SleepLineChartData(
                            sleepData,
                            totalSleep.light.toFloat(),
                            DateUtil.format2(sleepList[0].date,"yyyy-MM-dd HH:mm:ss")
                        )
                    )
                }
                if (totalSleep.date != null) {
                    val sleepEndTime =DateUtils.formatTime(totalSleep.date!!)
                    (`_$_findCachedViewById`(ViewIds.tv_last_sleep_time) as ThemeTextView?)?.apply { text = "${sleepEndTime}" }
                }
            }else{
                sleepChartData.add(
                    SleepLineChartData(
                        null,
                        0f,
                        null
                    )
                )
            } // 数据为空添加一个空数据
        } else { // 如果空就添加一个空的数据
            sleepChartData.clear()
            sleepChartData.add(
                SleepLineChartData(
                    null,
                    0f,
                    null
                )
            )
        }
        // Returns null when there is no total sleep record, even though the chart placeholder was
        // still added.
        var sleepMap: HashMap<String, Any>? = null
        totalSleep?.let {
            sleepMap = HashMap<String, Any>()
            sleepMap!!["totalSleep"] = it
            sleepMap!!["sleepList"] = sleepList
            AppLogger
                .log("查询睡眠 返回有效数据  $sleepMap  it  $it ")
        }
        return sleepMap

    }
    companion object {
        @JvmField
        val REQUEST_CODE = 23
    }

}
