package com.dradanor.orunningplus.function.main.todaySpecific

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.device.sync.UserDataStore
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.core.base.function.main.todayspecific.StepRunnable
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.core.base.utils.format.NumberFormatUtil
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.main.todaySpecific.linChart.HomeLinChartLayout
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.HomePageBPVIew
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

class TodaySpecificFragment : BaseFragment(), TodayView {

    lateinit var presenter: HealthDataView
    private var userInfo: UserInfo? = null
    var pageIndex = 0
    private var distanceGoal = 0F
    private var caloriesGoal = 0F
    private var hasTempSupport = false

    private var sportBean: SportBean? = null

    private val heartEntries: MutableList<Entry> = mutableListOf()
    private val tempEntries: MutableList<Entry> = mutableListOf()
    private val bloodGlucoseEntries: MutableList<Entry> = mutableListOf()
    private val weightEntries: MutableList<Entry> = mutableListOf()

    var mCurrentTime = Date()

    private var sleepChartData: List<SleepLineChartData> = ArrayList()
    private var bpList: MutableList<BPBean> = mutableListOf()
    private var cacheTempid: String? = null
    private var cycleSwitchStatus: Boolean = false
    private val deviceType = String()
    private lateinit var popupWindow: PopupWindow


    /**
     * Shows every blood pressure reading for the given calendar day. The time label comes from the
     * reading with the highest systolic value, or "00:00" when the day has none.
     */
    fun loadBloodPressure(date: Date) {

        val bpLists = BPBean().query {
            equalTo("year", DateUtils2.getYear(date))
            equalTo("month", DateUtils2.getMonth(date))
            equalTo("day", DateUtils2.getDay(date))
        }
        // the reading with the highest systolic value; the first one wins on ties
        val bpBean = bpLists.maxByOrNull { it.sbp }
        if (bpBean != null) {
            val tvLastBPTime = view?.findViewById<ThemeTextView>(R.id.tv_last_bp_time)
            tvLastBPTime?.text = DateUtils2.formatTime(bpBean.date)
        } else {
            val tvLastBPTime = view?.findViewById<ThemeTextView>(R.id.tv_last_bp_time)
            tvLastBPTime?.text = "00:00"
        }
        // The whole list is replaced, so the view never keeps readings from a previously shown
        // day.
        bpList.clear()
        bpList.addAll(bpLists)
        val bp = view?.findViewById<HomePageBPVIew>(R.id.av_specific_bp)
        bp?.setBPData(bpList)
    }

    /**
     * A null bean is ignored. Otherwise the update is posted to the UI thread.
     */
    override fun showSteps(bean: StepBean?) {
        if (bean != null) {
            activity?.runOnUiThread(StepRunnable(this, bean))
        }
    }

    fun loadBloodGlucose(date: Date) {
        val bloodGlucoseBeans =
            BloodGlucoseBean().querySorted("date", Sort.ASCENDING) {
                equalTo("year", DateUtils2.getYear(date))
                equalTo("month", DateUtils2.getMonth(date))
                equalTo("day", DateUtils2.getDay(date))
            }
        AppLogger.log("showbloodGlucoseBeansdate $bloodGlucoseBeans")


        // Entries are cleared first so that switching days does not mix points from two dates.
        bloodGlucoseEntries.clear()
        if (bloodGlucoseBeans.isNotEmpty()) {
            AppLogger.log("showbloodGlucosesdate $bloodGlucoseBeans")
            val tvLastBlood =
                view?.findViewById<ThemeTextView>(R.id.tv_last_blood_glucose_time)
            tvLastBlood?.text = "00:00"
            // Rows are sorted by ascending date, so the time label ends on the latest reading of
            // the day.
            for (glucose in bloodGlucoseBeans) {
                val minuteOfDay = DateUtils2.minuteOfDay(glucose.date)
                // x axis: minute of the day scaled down by 10
                val x = minuteOfDay.toFloat() / 10
                val y = glucose.bloodGlucose
                bloodGlucoseEntries.add(Entry(x, y))
                val glucoseDate = glucose.date
                val tvLastBloodGlucoseTime =
                    view?.findViewById<ThemeTextView>(R.id.tv_last_blood_glucose_time)
                tvLastBloodGlucoseTime?.text = glucoseDate?.let { timeFormatData(it) }
            }
            val chartBloodGlucose =
                view?.findViewById<LineChart>(R.id.lc_specific_blood_glucose)!!
            styleHeartRateChart(chartBloodGlucose, bloodGlucoseEntries)
        } else {
            val chartBloodGlucose =
                view?.findViewById<LineChart>(R.id.lc_specific_blood_glucose)

            chartBloodGlucose?.clear()
            val tvLastBloodGlucoseTime =
                view?.findViewById<ThemeTextView>(R.id.tv_last_blood_glucose_time)
            tvLastBloodGlucoseTime?.text = "00:00"
            val tvBloodGlucose =
                view?.findViewById<ThemeTextView>(R.id.tv_blood_glucose_specific)
            tvBloodGlucose?.text = "0"
        }
    }

    override fun showWeight(weight: WeightBean, weightUnit: Float) {
        var weightl = weightUnit
        // The weight unit preference is 0 for kilograms and 2 for stones. Any other value falls
        // through to pounds.
        when (PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)) {
            0 -> {
                val tvWeight = view?.findViewById<ThemeTextView>(R.id.tv_weight_line)
                tvWeight?.text = "" + NumberFormatUtil.format(weightl, "0.0")
                val tvWeightUnit = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time2)
                tvWeightUnit?.text = OSportApplication.getContext().resources.getString(R.string.kg)
            }
            2 -> {
                var text: String
                // This converts kilograms to pounds, for example 75 kg gives about 165.35 lb.
                val f_st = weightl * 2.2046225f
                // remainder in pounds after whole stones (1 st = 14 lb)
                val sts = f_st % 14

                // A remainder above 9 lb needs two digits, so it is written into the hundredths,
                // e.g. 75 kg gives 11.35 lb over 11 st, shown as "11.11".
                if (sts.toString().toFloat() > 9.0f || (sts.toString().toFloat() < -9.0f)) {
                    val tost = sts / 100 + (f_st - sts) / 14
                    // A remainder of 9 to 11 lb is shown as the whole stones followed by ".10".
                    text = if (sts < 11.0f) {
                        tost.toInt().toString() + ".10"
                    } else {
                        "" + NumberFormatUtil.format(tost, "0.00")
                    }
                    // A remainder above 13 lb is rounded up to the next whole stone.
                    if (sts > 13.0f) {
                        text = (tost.toInt() + 1).toString() + ".0"
                    }
                } else {
                    // A remainder of 9 lb or less goes into the first decimal, e.g. 85 kg gives 13
                    // st and 5.39 lb, shown as "13.54".
                    weightl = NumberFormatUtil.format(sts / 10 + (f_st - sts) / 14, "0.00")
                    text = "" + weightl
                }
                val tvWeight = view?.findViewById<ThemeTextView>(R.id.tv_weight_line)
                tvWeight?.text = text

                AppLogger.log("输出text==" + weightl + " ++" + f_st + "+" + sts + "++")

                val tvWeightUnit = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time2)
                tvWeightUnit?.text = "st"
            }
            else -> {
                var weight_lb1 = weightl
                // 0.45359236 kg is one pound, so 70 kg gives about 154.3 lb.
                weight_lb1 /= 0.45359236f
                val weightlb = NumberFormatUtil.format(
                    weight_lb1,
                    "0.0"
                )
                val tvWeight = view?.findViewById<ThemeTextView>(R.id.tv_weight_line)
                tvWeight?.text = "" + weightlb
                val tvWeightUnit = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time2)
                tvWeightUnit?.text = OSportApplication.getContext().resources.getString(R.string.lb)
            }
        }


    }

    fun drawBloodOxygenChart(bloodOxygenList: List<BOBean>) {
        val bloodOxygenEntries = ArrayList<BarEntry>()
        val colorsList = ArrayList<Int>()
        for (bloodOxygen in bloodOxygenList) {

            val mCurrentTime = bloodOxygen.date
            // Input order decides the label, so the last reading with a date sets the "last time"
            // text.
            if (mCurrentTime != null) {
                val tvLastBO = view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time)
                tvLastBO?.text = DateUtils2.formatTime(mCurrentTime)
            }
            // X is the minute of the day, for example 14:30 gives 870, which is divided by 10
            // below to give 87.0, the same scale as the line charts.
            val x =
                DateUtils2.hourOf(bloodOxygen.date) * 60F + DateUtils2.minuteOf(
                    bloodOxygen.date
                )

            // Bars hang below the axis with a length equal to the shortfall from 100 %, so 97 %
            // gives a bar of -3 and lower readings give longer bars.
            val y = -(100 - bloodOxygen.bloodOxygen).toFloat()
            bloodOxygenEntries.add(BarEntry(x / 10, y))
            // Readings of 90 % or more are coloured green and anything lower is yellow, with one
            // colour per bar in entry order.
            if (bloodOxygen.bloodOxygen >= 90) {
                colorsList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.distance_deep_green))
            } else {
                colorsList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.colorLyellow))
            }
        }

        val chart = view?.findViewById<BarChart>(R.id.bc_specific_bo)
        if (chart != null) {
            chart.setTouchEnabled(false)
            // When the chart already holds data, only the entries of the first data set are
            // replaced. The colours and bar width set in the other branch stay as they were.
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
                dataSet.values = bloodOxygenEntries
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val barDataSet = BarDataSet(bloodOxygenEntries, "")
                barDataSet.colors = colorsList
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(barDataSet)
                val barData = BarData(dataSets)
                barData.setValueTextSize(10F)
                barData.barWidth = 0.5F
                chart.data = barData
            }
            for (set in chart.data.dataSets) {
                set.setDrawValues(false)
            }
            chart.animateXY(1000, 1000)
            chart.invalidate()
            setupBarChart(view?.findViewById(R.id.bc_specific_bo))
        }


    }

    fun drawTemperatureList(temps: List<TempBean>) {
        AppLogger.log("showtempdate $temps")
        // The label is reset before the loop so an empty list leaves "00:00". This method only
        // fills tempEntries and does not draw the chart.
        tempEntries.clear()
        view?.findViewById<ThemeTextView>(R.id.tv_last_temp_time)?.text = "00:00"
        if (temps.isNotEmpty()) {
            for (temp in temps) {
                val minuteOfDay = DateUtils2.minuteOfDay(temp.date)
                tempEntries.add(Entry(minuteOfDay.toFloat() / 10, temp.temp))
                val tempDate = temp.date
                DateUtils2.formatTime(tempDate)
                view?.findViewById<ThemeTextView>(R.id.tv_last_temp_time)?.text =
                    if (tempDate != null) timeFormatData(tempDate) else "00:00"
            }
        }
    }


    fun onDateChanged(currentStartTime: Date) {
        this.mCurrentTime = currentStartTime
        val userInfo = UserDataStore.getInstance().deviceInfo
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setDayTime2(mCurrentTime)
        view?.findViewById<DateSelectView>(R.id.dsv_day)
            ?.setIconText("${DateUtils2.formatDay(currentStartTime)}")
        // Data is loaded only while a device is bound. The pull-to-refresh is finished below in
        // either case.
        if (userInfo.isBind) {
            AppLogger.log("时间改变 切换数据源$currentStartTime")

            val boList =
                BOBean().query {
                    equalTo("year", DateUtils2.getYear(currentStartTime))
                    equalTo("month", DateUtils2.getMonth(currentStartTime))
                    equalTo("day", DateUtils2.getDay(currentStartTime))
                }

            loadBloodPressure(currentStartTime)
            buildSleepData(currentStartTime)
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)
                ?.also { sleepChart ->
                    sleepChart.setChartData(
                        sleepChartData,
                        OSportApplication.getContext().run {
                            // The sleep chart is laid out against the full screen width in pixels.
                            val windowManager =
                                getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            metrics.widthPixels
                        }, 0
                    )
                }
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.refreshChart()

            if (boList.isNotEmpty()) {
                drawBloodOxygenChart(boList)
            } else {
                view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time)?.text = "00:00"
                view?.findViewById<ThemeTextView>(R.id.tv_bo_line)?.text =
                    "0%"
                view?.findViewById<BarChart>(R.id.bc_specific_bo)?.clear()
            }

            // The presenter may not be set yet on an early date change, so this call is skipped in
            // that case.
            if (::presenter.isInitialized)
                presenter.showTempDay(mCurrentTime)
            val tempBeanList =
                TempBean().querySorted("date", Sort.ASCENDING) {
                    equalTo("year", DateUtils2.getYear(currentStartTime))
                    equalTo("month", DateUtils2.getMonth(currentStartTime))
                    equalTo("day", DateUtils2.getDay(currentStartTime))
                }
            tempEntries.clear()

            if (tempBeanList.isNotEmpty()) {
                drawTemperatureList(tempBeanList)
            } else {
                view?.findViewById<ThemeTextView>(R.id.tv_last_temp_time)?.text = "00:00"
                view?.findViewById<ThemeTextView>(R.id.tv_temp_line)?.text = "0"
                view?.findViewById<ThemeTextView>(R.id.tv_temp_line_temperature)?.text =
                    OSportApplication.getContext().resources.getString(R.string.temp_unit)
                view?.findViewById<LineChart>(R.id.lc_specific_temp)?.clear()
            }

            heartEntries.clear()

            loadLatestHeartRate()

            loadBloodGlucose(currentStartTime)
            // This must run after tempEntries is filled by drawTemperatureList above, otherwise
            // the chart would be styled with no points.
            styleChart(
                "temp",
                view?.findViewById<LineChart>(R.id.lc_specific_temp),
                tempEntries,
                ContextCompat.getColor(
                    OSportApplication.getContext(), R.color.calories_deep_red
                )
            )
            if (tempEntries.isEmpty()) {
                view?.findViewById<LineChart>(R.id.lc_specific_temp)?.clear()
            }

            // Weight is filtered by year only, so every record from the selected year is used, not
            // just the selected day.
            val weightList =
                WeightBean().querySorted("date", Sort.ASCENDING) {
                    equalTo("year", DateUtils2.getYear(mCurrentTime))
                }
            weightEntries.clear()
            var tvLastWeightTime = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time)
            tvLastWeightTime?.text = "00:00"
            if (weightList.isNotEmpty()) {
                updateWeightData(weightList)


                val chartWeight = view?.findViewById<LineChart>(R.id.lc_specific_weight)!!
                initHeartRateChart(chartWeight, weightEntries)

                // Rows are sorted by ascending date, so the label ends on the latest weight of the
                // year.
                for (weight in weightList) {
                    val mCurrentTime = weight.date
                    tvLastWeightTime =
                        view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time)
                    tvLastWeightTime?.text = mCurrentTime?.let { timeFormatData(it) }
                }

            } else {
                tvLastWeightTime = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time)
                tvLastWeightTime?.text = "00:00"
                val weight = view?.findViewById<ThemeTextView>(R.id.tv_weight_line)
                // With no weight records, the weight stored in the user profile is shown instead.
                weight?.text = "" + UserDataStore.getInstance().userInfo.weight
                val weightChart = view?.findViewById<LineChart>(R.id.lc_specific_weight)!!
                weightChart.clear()
                weightEntries.clear()
            }
            buildWeightEntries()
        }

        // This runs even when no device is bound, so the refresh indicator never stays spinning.
        view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.finishRefresh()
    }


}
