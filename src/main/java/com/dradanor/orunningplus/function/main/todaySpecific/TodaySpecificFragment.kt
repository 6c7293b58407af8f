/*
 * Drives the daily health summary page for selectedDate, a fragment holding cards for heart rate,
 * sleep, temperature, blood oxygen, blood pressure, stress, weight, blood glucose, ECG, cycle,
 * steps and the latest sport session. initView turns the device feature bits into card flags and
 * the specificModel bit mask, then calls onDateChanged, which queries Realm through the
 * krealmextensions helpers for that day and fills the chart entry lists and labels before the
 * charts are styled and the listeners wired. The presenter created in initInjector reports back
 * through the TodayView show* methods, and EventBus messages from the device sync trigger reloads,
 * mostly only while today is selected. Each time a card is turned on its bit is set in
 * specificModel and saved under SPECIFIC_MODEL. applyThemeColors recolours the toolbar, cards,
 * texts and charts from the remote theme whenever a navigation background colour exists.
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import android.view.View
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import app.core.ViewIds
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.util.AppCustomConfig
import app.util.AppLogger
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.device.sync.UserDataStore
import app.main.todayspecific.SleepAxisFormatter
import app.util.DateFormatter
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.HomePageBPVIew
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import app.util.AppUtils
import io.realm.Sort
import androidx.lifecycle.lifecycleScope
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.view.LinChart.SleepData
import app.device.sync.HealthDataStore
import app.sport.core.function.main.specific.BloodPressureRunnable
import app.sport.core.function.main.specific.HeartRateRunnable
import app.util.ResourceHelper
import app.util.format.NumberFormatUtil
import app.util.date.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import app.constants.PermissionConstants
import app.util.StoragePaths
import app.device.sync.DeviceManager2
import app.util.BluetoothFlags
import app.util.PermissionList
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_today_specific.*
import android.util.DisplayMetrics
import android.view.WindowManager
import app.data.realmdate.MenstruationPresenter
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.function.main.todaySpecific.linChart.HomeLinChartLayout
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.them.ToolbarTextView
import android.view.View.GONE
import android.view.View.VISIBLE
import app.main.todayspecific.EcgClickListener
import app.main.todayspecific.PoToggleListener
import app.main.todayspecific.SpecificCalendarClick
import app.main.todayspecific.TempDateChangeListener
import app.main.todayspecific.TodayDataClickListener
import app.core.base.feature.home.specific.TodaySpecificBloodGlucoseClickListener
import app.core.base.feature.home.specific.TodaySpecificBloodGlucoseToggleListener
import app.core.base.feature.home.specific.TodaySpecificBpClickListener
import app.main.todayspecific.TodaySpecificBpToggleClickListener
import app.core.base.feature.home.specific.TodaySpecificCaloriesClickListener
import app.core.base.feature.home.specific.TodaySpecificCycleClickListener
import app.main.todayspecific.TodaySpecificDetailsType16ClickListener
import app.main.todayspecific.TodaySpecificDetailsType17ClickListener
import app.main.todayspecific.TodaySpecificDetailsType1ClickListener
import app.main.todayspecific.TodaySpecificDetailsType5ClickListener
import app.main.todayspecific.TodaySpecificDetailsType6ClickListener
import app.main.todayspecific.TodaySpecificEcgToggleClickListener
import app.main.todayspecific.TodaySpecificHeartToggleClickListener
import app.main.todayspecific.TodaySpecificManagerClickListener
import app.main.todayspecific.TodaySpecificPopupClickListener
import app.core.base.feature.home.specific.TodaySpecificPressureToggleListener
import app.main.todayspecific.TodayRefreshListener
import app.core.base.feature.home.specific.TodaySpecificShareClickListener
import app.core.base.feature.home.specific.TodaySpecificSleepClickListener
import app.core.base.feature.home.specific.TodaySpecificSleepToggleListener
import app.core.base.feature.home.specific.TodaySpecificSportClickListener
import app.core.base.feature.home.specific.TodaySpecificStepClickListener
import app.core.base.feature.home.specific.TodaySpecificTempToggleListener
import app.core.base.feature.home.specific.TodaySpecificWeeklyClickListener
import app.main.todayspecific.WeightToggleListener
import app.util.DeviceFeatureSettings
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref
import app.core.base.function.main.todayspecific.StepRunnable
import app.util.DateUtils2
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.dradanor.orunningplus.bean.StepBean
import android.content.Intent
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dradanor.orunningplus.view.ecg.EcgShowView
import app.event.MessageEvent
import app.main.todayspecific.asyncStepToHealthConnect
import app.googlefit.HealthConnectManager
import app.googlefit.ProviderStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionAdapter
import app.core.main.function.home.today.BoUpdateRunnable
import app.core.main.function.home.today.PermissionClickListener
import app.main.todayspecific.PopupDismissListener
import app.main.todayspecific.SpecificManualItemClick
import app.main.todayspecific.SpecificSleepUpdater
import app.manual.detection.ManualDetectionModelItem
import java.util.LinkedHashSet
import app.data.realmdate.TodayData
import app.device.sync.GpsIndexQuery
import app.util.PaceFormatter
import app.util.IxdaVioConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dradanor.orunningplus.bean.GpsBean

/**
 * Implements TodayView, so the presenter pushes its results into the show* methods below. Almost
 * every view access goes through view?.findViewById or a synthetic view property with ?., so calls
 * that arrive after the view is destroyed change nothing. Methods that use requireView() instead
 * (initView, updateChartVisibility, some EventBus cases) need a live view.
 */
class TodaySpecificFragment : BaseFragment(), TodayView {


    /**
     * Device capability flags set in initView from DeviceFeatureSettings.getFunctionFlags(): bit 0
     * heart, bit 3 temperature, bit 2 blood oxygen and bit 1 blood pressure, with sleep always
     * true. Each flag decides whether its card starts visible and whether its bit in specificModel
     * survives initView. For a bound device that reports flags 0, only hasSleep becomes true.
     */
    private var hasHeart = false
    private var hasSleep = false
    private var hasTemp = false
    private var hasBloodOxygen = false
    private var hasBloodPressure = false
    /**
     * Set from the weight_mgmt_status remote config in initView (empty or 1 means true). It sets
     * bit 7 of specificModel and shows or hides the cv_weight card at start.
     */
    private var hasCalorieData = false
    /**
     * True when the stored device is bound, read in initView. showHeartRate turns the heart card
     * on only with it, and showSport hides the average heart rate row without it.
     */
    private var cycleEnabled = false

    // Bit mask of the cards shown on this page, persisted as "SPECIFIC_MODEL"
    private var specificModel: Int = 0
    lateinit var presenter: HealthDataView
    private var userInfo: UserInfo? = null
    /**
     * Holds the step goal from the user profile, copied in initView together with the distance and
     * calorie goals.
     */
    private var pageIndex: Int = 0
    private var chartMaxValue = 0f
    private var chartMinValue = 0f
    private var firstLoad = false
    private var isRefreshing = false
    private var isToday = false
    var sportBean: SportBean? = null
    private var heartSwitchEnabled = false
    private var sleepSwitchEnabled = false
    private var bloodPressureSwitchEnabled = false
    private var bloodOxygenSwitchEnabled = false
    private var temperatureSwitchEnabled = false
    /**
     * Read from bit 8 of the enable flags in initView, or true when the default layout is off.
     * showEcg and the item type 10 case of showBloodOxygen show the ECG card only while it is
     * true.
     */
    private var ecgSwitchEnabled = false
    /**
     * Read from bit 9 of the enable flags in initView, or true when the default layout is off.
     * showBloodGlucose and the item type 18 case only show the glucose card while it is true.
     */
    private var bloodGlucoseSwitchEnabled = false

    /**
     * Cleared on each date change just before loadLatestHeartRate starts its query. initView hands
     * this list to styleChart for lc_specific_hr with the heart y range of 50 to 200.
     */
    val heartEntries: MutableList<Entry> = ArrayList()
    private val stepEntries: MutableList<Entry> = ArrayList()
    private val calorieEntries: MutableList<Entry> = ArrayList()
    private val distanceEntries: MutableList<Entry> = ArrayList()
    @JvmField
    var selectedDate: Date = Date()
    /**
     * Not read or written by the methods shown here; the sleep chart is fed from sleepChartData
     * instead.
     */
    private var sleepLineChartData: MutableList<SleepLineChartData> = ArrayList()
    /**
     * Passed to HomePageBPVIew.setBPData. loadBloodPressure clears and refills this same list with
     * the day's readings, and setConnectState and the blood pressure case of showBloodOxygen clear
     * it to show an empty day.
     */
    private var bpList: MutableList<BPBean> = ArrayList()

    /**
     * Read once when the fragment is created. Together with isImperial it decides, in the chart
     * and card styling code, whether theme colours from getThemeColor() or built-in resource
     * colours are applied.
     */
    private val isCustomBackground: Boolean = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    /**
     * True when PaceFormatter reports non-metric units. Besides units, setupBarChart, styleChart,
     * styleHeartRateChart and applyThemeColors also use it as one of the two switches that turn on
     * theme colours.
     */
    private val isImperial: Boolean = !PaceFormatter.isMetric()
    /**
     * Read once from config. When false, applyThemeColors hides the calories ring pc_calories and
     * showSport hides the kcal row ll_kcal.
     */
    private val expanded: Boolean = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    /**
     * When true, applyThemeColors paints sv_bg and srl_header_today with the first background
     * colour in the single-colour branch, after and over the choice made just before it.
     */
    private val isLightTheme: Boolean = AppCustomConfig.getInstance().isThemeColorCustom()
    /**
     * Read from the IS_NIGHT preference at creation. In applyThemeColors it stops the second
     * battery icon tint, and with the white theme it skips the toolbar background colour.
     */
    private val isDarkTheme: Boolean = PreferenceStore.getBoolean("IS_NIGHT", false)

    init {
        // Result is not used; only the call itself is made here
        UserDataStore.instance.deviceInfo
    }

    private var FORMAT_FULL = "HH:mm yyyy-MM-dd"
    private var FORMAT_DATE = "yyyy-MM-dd"
    /**
     * Starts from the device_support_hr preference, but initView overwrites it with bit 13 of the
     * device flags whenever the flags are nonzero or the device is not bound. It decides whether
     * the stress card cv_pressure starts visible and sets bit 6 of specificModel.
     */
    private var hasHeartRateSupport = PreferenceStore.getBoolean("device_support_hr", false)
    /**
     * Captured once at construction from the stored device info.
     */
    private val deviceType: String? = UserDataStore.instance.deviceInfo.deviceType
    /**
     * A single PopupWindow reused by every showPopupWindow call. The constructor values -1 and -2
     * are MATCH_PARENT width and WRAP_CONTENT height.
     */
    var popupWindow = PopupWindow(-1, -2)


    /**
     * Updates the blood glucose card from the presenter's latest reading; a null bean leaves the
     * card as it is. Card visibility is decided only while the card is GONE, so a card already
     * shown keeps its state and only the value and time labels change.
     */
    override fun showBloodGlucose(bloodGlucoseBean: BloodGlucoseBean?) {
        if (bloodGlucoseBean != null) {
            if (view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.isGone == true) {
                if (bloodGlucoseSwitchEnabled) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility =
                        View.VISIBLE
                    // Flag 9 marks the blood glucose card as shown
                    specificModel = setEnableState(true, 9, specificModel)
                    // Saved right after setting the bit so the stored mask matches the card now on
                    // screen; initView rebuilds specificModel from device flags at start, so this
                    // is how later changes persist.
                    PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility =
                        View.GONE
                }
            }
            val bloodGlucose = bloodGlucoseBean.bloodGlucose
            val date = bloodGlucoseBean.date
            if (date != null) {
                // The time label uses timeFormatData, so it shows both time and date in the
                // time_format order. A null date leaves the previous label.
                view?.findViewById<ThemeTextView>(ViewIds.tv_last_blood_glucose_time)?.text =
                    timeFormatData(date)
            }
            // The value goes through its string form before BigDecimal. Float.NaN or an infinite
            // value prints as text toBigDecimal cannot parse, and the catch then shows 0.
            try {
                val decimalFormat = DecimalFormat("#.#")
                // FLOOR truncates instead of rounding, and "#.#" keeps at most one decimal: 5.68
                // shows "5.6" and 5.0 shows "5". The value is truncated as written in decimal, so a
                // Float 7.1 (7.0999999 in binary) shows "7.1".
                decimalFormat.roundingMode = RoundingMode.FLOOR
                view?.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_specific)?.text =
                    decimalFormat.format(bloodGlucose.toString().toBigDecimal())
            } catch (e: Exception) {
                view?.findViewById<ThemeTextView>(ViewIds.tv_blood_glucose_specific)?.text =
                    "0"
            }
            AppLogger.log("showBloodGlucose $bloodGlucose")

        }

    }


    /**
     * This field and the ones down to deviceSupportHr hold flags, entry lists and theme switches
     * shared by the card methods below; several are set only in initView.
     */
    var isDataLoaded = false

    var currentIndex = 0

    var offsetX = 0f

    var offsetY = 0f

    /**
     * Set in initView from the weight_mgmt_status remote config, where an empty value or 1 means
     * true. The temperature and weight cases of showBloodOxygen only act while it is true, and
     * when it is false showSummary keeps the sleep card visible.
     */
    var hasTempSupport = false

    /**
     * This and the next six flags are read from the enable flags in initView: bit 0 here, then bit
     * 1 sleep, 2 temperature, 3 blood oxygen, 4 blood pressure, 6 stress and 7 weight. All are
     * true when the default layout is off. They decide whether a card selected in showBloodOxygen
     * or reported by a show* callback is actually shown.
     */
    var hasHeartRateData = false

    var hasSleepData = false

    var hasTempHistory = false

    var boSwitchEnabled = false

    var bpSwitchEnabled = false

    var hasPressureData = false

    var weightSwitchEnabled = false

    val lineEntries: MutableList<Entry> = ArrayList()

    /**
     * Filled by drawTemperatureList with one point per reading, x being the minute of day divided
     * by 10, and handed to styleChart for lc_specific_temp with the 34 to 41 y range.
     */
    val tempEntries: MutableList<Entry> = ArrayList()

    val chartEntries: MutableList<Entry> = ArrayList()

    /**
     * Rebuilt by buildWeightEntries with at most seven points at x 0 to 6, oldest on the left;
     * initHeartRateChart draws it on lc_specific_weight.
     */
    val weightEntries: MutableList<Entry> = ArrayList()

    /**
     * Reads the same config value as isCustomBackground at creation.
     */
    val isPresetTheme: Boolean = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()

    /**
     * Read once from config. In the stress chart styling of showBloodOxygen, together with
     * isCustomBackground, it chooses between theme colours and resource colours for the x and y
     * axes.
     */
    val isThemeColorMode: Boolean = AppCustomConfig.getInstance().isThemeColorCustom()

    var dateText: String? = null

    /**
     * Re-read from the device_support_hr preference each time the heart item is selected in
     * showBloodOxygen; the heart card stays only when this and hasHeartRateData are both true.
     */
    var deviceSupportHr = false

    /**
     * Shows or hides the card of the given item type and saves the selected card flags.
     */
    override fun showBloodOxygen(itemType: Int, isSelect: Boolean) {

        // itemType values are not bit numbers: 1 sets bit 0, 5 sets bit 2, 16 sets bit 6, 9 sets
        // bit 3, 8 sets bit 4, 17 sets bit 7, 18 sets bit 9 and 10 sets bit 8, while the sleep
        // case 2 sets no bit. When isSelect is false the case only hides its card and
        // specificModel keeps its bits.
        when (itemType) {
            1 -> {
                if (isSelect) {
                    // The card is shown first and hidden again if the check below fails, so its
                    // final state comes from the inner condition; between the two writes no layout
                    // pass runs.
                    view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.VISIBLE
                    deviceSupportHr = PreferenceStore.getBoolean("device_support_hr", false)
                    if (hasHeartRateData && deviceSupportHr) {
                        // loadLatestHeartRate starts a coroutine and returns at once, so the heart
                        // chart fills in after the query finishes, after this method has already
                        // saved bit 0.
                        loadLatestHeartRate()
                        view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.VISIBLE
                        specificModel = setEnableState(true, 0, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_heart)?.visibility = View.GONE

                }


            }

            5 -> {

                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.VISIBLE
                    // Both hasTempSupport and hasTempHistory must be true. When hasTempSupport is
                    // false the card stays VISIBLE from the line above and no bit is saved.
                    if (hasTempSupport) {
                        if (hasTempHistory) {
                            view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.VISIBLE

                            // Only history readings (isHistory true) for the current device's
                            // address and the selected day, sorted oldest first, so
                            // drawTemperatureList leaves the time label on the latest one.
                            val temps = TempBean().querySorted("date", Sort.ASCENDING) {
                                AppUtils.queryByMacAddress(this, "macAddress")
                                equalTo("isHistory", true)
                                AppUtils.queryByDateYear(DateUtils2.formatter, selectedDate, this, "year")
                                AppUtils.queryByDateMonth(DateUtils2.formatter, selectedDate, this, "month")
                                AppUtils.queryByDateDay(DateUtils2.formatter, selectedDate, this, "day")

                            }
                            drawTemperatureList(temps)

                            // styleChart rebuilds the line data from tempEntries, which
                            // drawTemperatureList has just refilled; the null check skips styling
                            // when the view is gone.
                            if (view?.findViewById<LineChart>(ViewIds.lc_specific_temp) != null) {
                                styleChart("temp", requireView().findViewById<LineChart>(ViewIds.lc_specific_temp), tempEntries
                                    , ContextCompat.getColor(
                                        OSportApplication.getContext(),
                                        R.color.calories_deep_red
                                    ))
                            }
                            specificModel = setEnableState(true, 2, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                        } else {
                            view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.GONE

                        }
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_temp)?.visibility = View.GONE

                }
            }

            //睡眠
            2 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                        View.VISIBLE
                    // Sleep visibility depends only on hasSleepData; the sleep data itself is
                    // loaded by onDateChanged, not here.
                    if (hasSleepData) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                            View.VISIBLE

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility = View.GONE

                    }
                } else {
                    // INVISIBLE keeps the card's space in the layout, unlike GONE used by every
                    // other case of this method.
                    view?.findViewById<CardView>(ViewIds.cv_specific_sleep)?.visibility =
                        View.INVISIBLE

                }
            }

            //压力
            16 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.VISIBLE
                    // The stress card needs hasPressureData, from bit 6 of the enable flags;
                    // without it the card is hidden even though it was made visible just above.
                    if (hasPressureData) {
                        // 1. 查询并去重数据
                        val sessions = FreshPressureBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateUtils2.formatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateUtils2.formatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateUtils2.formatter, selectedDate, this, "day")
                        }
                        // An empty day takes the else branch below, which resets the labels and
                        // clears the bar chart.
                        if (sessions.isNotEmpty()) {
                            val entriesList = ArrayList<BarEntry>()
                            val colors = ArrayList<Int>()
                            // distinctBy keeps the first session of each hour in query order and
                            // drops later readings of the same hour, so at most 24 bars are drawn
                            // for a day.
                            val uniqueSessions =
                                sessions.distinctBy { it.hour }
                            // 2. 处理数据
                            for (session in uniqueSessions) {
                                // The time label is overwritten on each pass and ends on the last
                                // kept session. formatDate gives only the date in time_format
                                // order, not the time of day.
                                val sessionDate = session.date
                                if (sessionDate != null) {
                                    val chartValue = formatDate(sessionDate)
                                    view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time)?.text = chartValue
                                }

                                // minute of the day, placed on the x axis in 10-minute steps
                                val minuteOfDay =
                                    DateUtils2.hourOfDay(session.date!!) * 60f + DateUtils2.minuteOfHour(session.date!!)

                                // Bars are drawn as 100 minus the stress value on the 0 to 100
                                // axis: a reading of 25 gives a bar 75 high, so lower stress draws
                                // a taller bar.
                                val tempPrecentage = (100 - session.pressureValue).toFloat()

                                // x is the minute of day over 10, giving 144 ten-minute slots a
                                // day: 14:35 is minute 875 and lands at x 87.5.
                                entriesList.add(BarEntry(minuteOfDay / 10, tempPrecentage))

                                // One colour is added for each entry and in the same order, so
                                // colors lines up index by index with entriesList: under 30, under
                                // 60, under 80, then the top band.
                                if (session.pressureValue < 30) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_relax,
                                        colors
                                    )
                                } else if (session.pressureValue < 60) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_nomal,
                                        colors
                                    )
                                } else if (session.pressureValue < 80) {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_medium,
                                        colors
                                    )
                                } else {
                                    AppUtils.addResourceColor(
                                        OSportApplication,
                                        R.color.scale_high,
                                        colors
                                    )
                                }

                            }
                            // 3. 图表设置
                            val barChart = view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)
                            // A null chart (view gone) skips all chart work, but the card
                            // visibility and bit 6 below are still handled.
                            if (barChart != null) {
                                barChart.setTouchEnabled(false)
                                // An existing first data set is updated in place, keeping the
                                // chart's other settings; only the first time is a BarData built
                                // with bar width 1, one full ten-minute slot.
                                if (barChart.data != null && barChart.data.dataSetCount > 0) {

                                    val dataSet = barChart.data.getDataSetByIndex(0) as BarDataSet
                                    dataSet.values = entriesList
                                    dataSet.colors = colors
                                    // Both the data set and the chart are notified so
                                    // MPAndroidChart recomputes min, max and layout for the new
                                    // entries.
                                    dataSet.notifyDataSetChanged()
                                    barChart.data.notifyDataChanged()

                                    barChart.notifyDataSetChanged()
                                } else {
                                    val dataSet = BarDataSet(
                                        entriesList, ""
                                    )
                                    // Colours are attached here too when a new data set is
                                    // created.
                                    dataSet.colors = colors
                                    val barData = BarData(listOf<IBarDataSet>(dataSet))
                                    barData.setValueTextSize(10f)
                                    barData.barWidth = 1f
                                    barChart.data = barData
                                }

                                // The background is set only when a global text colour exists;
                                // both branches below apply getHomeCellBackColor1(), with an empty
                                // string falling back to white.
                                val isGlobalTextColorEmpty = getglobalTextColor1() == ""
                                if (!isGlobalTextColorEmpty) {
                                    if (!isThemeColorMode && !isCustomBackground) {
                                        //设置背景
                                        val homeCellBackColor = getHomeCellBackColor1()
                                        barChart.setBackgroundColor(
                                            if (homeCellBackColor == "" &&
                                                TextUtils.isEmpty(
                                                    homeCellBackColor
                                                )
                                            )
                                                Color.WHITE else Color.parseColor(
                                                homeCellBackColor
                                            )
                                        )


                                    } else {
                                        //设置背景
                                        val homeCellBackColor = getHomeCellBackColor1()
                                        barChart.setBackgroundColor(
                                            if (homeCellBackColor == "" &&
                                                TextUtils.isEmpty(
                                                    homeCellBackColor
                                                )
                                            )
                                                Color.WHITE else Color.parseColor(
                                                homeCellBackColor
                                            )
                                        )


                                    }
                                }

                                // Values are turned off on every data set whichever branch above
                                // built the data, so no numbers are printed on the bars.
                                for (dataSet in barChart.data.dataSets) {
                                    dataSet.setDrawValues(false)
                                }

                                // 4. 图表样式
                                barChart.animateXY(1000, 1000)

                                barChart.invalidate()

                                val pressureChart = view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)
                                if (pressureChart != null) {
                                    // The no-data text only shows after clear() empties the chart,
                                    // as the branch for a day without sessions does.
                                    pressureChart.setNoDataText(
                                        OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)
                                    )
                                }
                                // 图表配置
                                if (pressureChart != null) {
                                    pressureChart.setDrawBarShadow(false)
                                    pressureChart.setDrawValueAboveBar(false)
                                    pressureChart.description.isEnabled = false
                                    val xAxis = pressureChart.xAxis
                                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                                    xAxis.setDrawGridLines(false)
                                    // Granularity 1 with the range -0.5 to 144 covers all 144
                                    // ten-minute slots, with half a slot of margin before the
                                    // first bar.
                                    xAxis.granularity = 1f
                                    xAxis.axisMinimum = -0.5f
                                    xAxis.axisMaximum = 144f
                                    xAxis.setLabelCount(5)
                                    xAxis.enableAxisLineDashedLine(2f, 4f, 0f)
                                    // 格式化时间标签
                                    xAxis.valueFormatter = SleepAxisFormatter()

                                    // 设置颜色
                                    if (getThemeColor()?.globalTextColor != null) {
                                        // Resource colours apply unless isThemeColorMode or
                                        // isCustomBackground is true; in the theme branch an empty
                                        // global text colour falls back to white.
                                        if (!isThemeColorMode && !isCustomBackground) {
                                            xAxis.textColor = ContextCompat.getColor(
                                                OSportApplication.getContext(),
                                                R.color.toolbarTextTitle
                                            )
                                            xAxis.axisLineColor = ContextCompat.getColor(
                                                OSportApplication.getContext(),
                                                R.color.toolbarTextTitle
                                            )
                                        } else {
                                            val globalTextColor = getThemeColor()?.globalTextColor
                                            xAxis.textColor =
                                                if (globalTextColor == "" && TextUtils.isEmpty(
                                                        globalTextColor
                                                    )
                                                ) Color.WHITE else Color.parseColor(
                                                    globalTextColor
                                                )
                                            val globalTextColor1 = getThemeColor()?.globalTextColor
                                            xAxis.axisLineColor =
                                                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                                                        getglobalTextColor1()
                                                    )
                                                ) Color.WHITE else Color.parseColor(
                                                    getglobalTextColor1()
                                                )
                                        }
                                    }

                                    // axisLeft is one object, so the later setLabelCount(2) on
                                    // leftAxis replaces the 5 set just before, and the axis line
                                    // ends up drawn. Text and line colour 0 are fully transparent
                                    // until the theme block below sets them.
                                    val yAxis = pressureChart.axisLeft
                                    yAxis.setDrawAxisLine(false)
                                    yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                                    yAxis.axisMinimum = 0f
                                    yAxis.setLabelCount(5)
                                    yAxis.axisMaximum = 100f
                                    yAxis.enableGridDashedLine(5f, 5f, 0f)
                                    val leftAxis = pressureChart.axisLeft
                                    leftAxis.setLabelCount(2)
                                    leftAxis.setDrawAxisLine(true)
                                    yAxis.textColor = 0
                                    yAxis.setDrawGridLines(false)
                                    yAxis.axisLineColor = 0

                                    if (getThemeColor()?.globalTextColor != null) {

                                        // In themed mode the label colour uses the card background
                                        // colour and the grid and line use the nav text colour; an
                                        // empty string in either falls back to white.
                                        if (!isThemeColorMode && !isCustomBackground) {
                                            yAxis.textColor =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.white)
                                            yAxis.axisLineColor =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarTextTitle)
                                            yAxis.gridColor =
                                                ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarTextTitle)


                                        } else {
                                            val homeCellBackColor = getThemeColor()?.homeCellBackColor
                                            yAxis.textColor =
                                                if (homeCellBackColor == "" && TextUtils.isEmpty(
                                                        homeCellBackColor
                                                    )
                                                ) Color.WHITE else Color.parseColor(
                                                    homeCellBackColor
                                                )
                                            val navTextColor = getThemeColor()?.navTextColor
                                            yAxis.axisLineColor =
                                                if (navTextColor == "" && TextUtils.isEmpty(
                                                        navTextColor
                                                    )
                                                ) Color.WHITE else Color.parseColor(
                                                    navTextColor
                                                )

                                            val gridTextColor = getThemeColor()?.navTextColor
                                            yAxis.gridColor =
                                                if (gridTextColor == "" && TextUtils.isEmpty(
                                                        gridTextColor
                                                    )
                                                ) Color.WHITE
                                                else Color.parseColor(
                                                    gridTextColor
                                                )
                                        }


                                    }

                                    // Only the left axis is used; the right one is turned off
                                    // together with the legend.
                                    pressureChart.axisRight.isEnabled = false
                                    // 图例隐藏
                                    pressureChart.legend.isEnabled = false
                                }

                            }
                        } else {
                            // No sessions for the day resets the card to 00:00, 0% and the normal
                            // stress text, and clears the chart so its no-data text shows.
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_pressure_line)?.text = "0%"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_pressure_time2)
                                ?.apply {
                                    text = OSportApplication.getContext().resources.getString(R.string.stress_normal)
                                }

                            view?.findViewById<BarChart>(ViewIds.bc_specific_pressure)?.clear()
                        }

                        // Reached whether or not sessions exist, so the stress card stays shown
                        // and bit 6 is saved even on an empty day.
                        view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.VISIBLE
                        specificModel = setEnableState(true, 6, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_pressure)?.visibility = View.GONE

                }
            }

            //血氧
            9 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.VISIBLE
                    // The oxygen card needs boSwitchEnabled, bit 3 of the enable flags; otherwise
                    // it is hidden again right after being shown above.
                    if (boSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.VISIBLE

                        // Readings for this device and day in query order, unsorted;
                        // drawBloodOxygenChart sets the time label from the last one it processes.
                        val boDataList = BOBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateUtils2.formatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateUtils2.formatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateUtils2.formatter, selectedDate, this, "day")
                        }
                        if (boDataList.isNotEmpty()) {
                            drawBloodOxygenChart(boDataList)
                        } else {
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bo_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_bo_line)?.text = "0%"
                            view?.findViewById<BarChart>(ViewIds.bc_specific_bo)?.clear()
                        }
                        // Bit 3 is saved even when the day has no readings, as long as the blood
                        // oxygen switch is on.
                        specificModel = setEnableState(true, 3, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bo)?.visibility = View.GONE

                }
            }

            //血压
            8 -> {
                if (isSelect) {

                    view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.VISIBLE
                    // The blood pressure card needs bpSwitchEnabled, bit 4 of the enable flags.
                    if (bpSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.VISIBLE

                        // Only checks that this device has a reading on the day; loadBloodPressure
                        // then queries again by date alone and fills the chart and label.
                        val hasData = BPBean().query {
                            AppUtils.queryByMacAddress(this, "macAddress")
                            AppUtils.queryByDateYear(DateUtils2.formatter, selectedDate, this, "year")
                            AppUtils.queryByDateMonth(DateUtils2.formatter, selectedDate, this, "month")
                            AppUtils.queryByDateDay(DateUtils2.formatter, selectedDate, this, "day")
                        }.isNotEmpty()

                        if (hasData) {
                            loadBloodPressure(selectedDate)
                        } else {
                            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bp_time)?.text = "00:00"
                            view?.findViewById<ThemeTextView>(ViewIds.tv_bp_line)?.text = "0"
                            // bpList is cleared and passed again so HomePageBPVIew receives an
                            // empty list for the day.
                            bpList.clear()
                            view?.findViewById<HomePageBPVIew>(ViewIds.av_specific_bp)
                                ?.setBPData(bpList)

                        }

                        // Bit 4 is saved whether or not the day had readings.
                        specificModel = setEnableState(true, 4, specificModel)
                        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.GONE

                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_bp)?.visibility = View.GONE

                }
            }

            17 -> {
                if (isSelect) {
                    view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.VISIBLE
                    // The weight card is gated on hasTempSupport and weightSwitchEnabled. If
                    // hasTempSupport is false, the card stays VISIBLE from the line above and no
                    // flag is saved.
                    if (hasTempSupport) {
                        if (weightSwitchEnabled) {
                            // All weights of the selected year, not the day. updateWeightData uses
                            // them for the time label, and buildWeightEntries queries the year
                            // again for the chart points.
                            val tData = WeightBean().querySorted("date", Sort.ASCENDING) {
                                AppUtils.queryByDateYear(
                                    DateUtils2.formatter,
                                    selectedDate,
                                    this,
                                    "year"
                                )
                            }
                            if (tData.isNotEmpty()) {
                                updateWeightData(tData)
                                if (view?.findViewById<LineChart>(ViewIds.lc_specific_weight) != null) {

                                    // initHeartRateChart draws weightEntries, which
                                    // updateWeightData has just refilled through
                                    // buildWeightEntries.
                                    initHeartRateChart(requireView().findViewById<LineChart>(ViewIds.lc_specific_weight), weightEntries)
                                }
                            } else {
                                view?.findViewById<ThemeTextView>(ViewIds.tv_last_weight_time)?.text = "00:00"
                                view?.findViewById<ThemeTextView>(ViewIds.tv_weight_line)?.apply {
                                    // With no weight this year the value shown is the profile
                                    // weight as stored, with no unit conversion.
                                    text = "" + UserDataStore.getInstance().getUserInfo().weight
                                }
                                val chart = view?.findViewById<LineChart>(ViewIds.lc_specific_weight)
                                chart?.clear()
                            }

                            view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.VISIBLE
                            // Bit 7 is saved whether or not the year has readings.
                            specificModel = setEnableState(true, 7, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                        } else {
                            view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.GONE

                        }
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_weight)?.visibility = View.GONE

                }
            }

            18 -> {
                if (isSelect) {
                    // Bit 9 is saved before the switch check, so it is set even when
                    // bloodGlucoseSwitchEnabled keeps the card hidden.
                    specificModel = setEnableState(true, 9, specificModel)
                    PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)

                    if (bloodGlucoseSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.GONE
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_specific_blood_glucose)?.visibility = View.GONE

                }
            }

            10 -> {
                if (isSelect) {
                    // Bit 8 is saved before the switch check, so it is set even when
                    // ecgSwitchEnabled keeps the card hidden.
                    specificModel = setEnableState(true, 8, specificModel)
                    PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                    if (ecgSwitchEnabled) {
                        view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.GONE
                    }
                } else {
                    view?.findViewById<CardView>(ViewIds.cv_ecg)?.visibility = View.GONE
                }
            }

            else -> {
                // Any other item type only logs; specificModel is still written below.
                AppLogger.log("未知item")
            }
        }
        // The mask is also written under HOME_FUNCTION_DEFAUL_EDIT on every call, including
        // unknown types and deselection; setConnectState writes 1 to that key for an unbound
        // device.
        PreferenceStore.putValue("HOME_FUNCTION_DEFAUL_EDIT", specificModel)

    }

    /**
     * Shows the latest stress value and its band with the same thresholds as the bar colours: 29
     * reads relax, 30 to 59 normal, 60 to 79 medium, 80 and up high. The time label shows only the
     * date from formatDate, and pressur.date must be non-null because it is forced with !!.
     */
    override fun showFreshPressure(pressur: FreshPressureBean, value: Int) {

        (view?.findViewById<View>(ViewIds.tv_pressure_line) as ThemeTextView?)?.text = value.toString()

        when {
            value < 30 -> {
                (view?.findViewById<View>(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_relax)
                }
            }
            value < 60 -> {
                (view?.findViewById<View>(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_normal)
                }
            }
            value < 80 -> {
                (view?.findViewById<View>(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_medium)
                }
            }
            else -> {
                (view?.findViewById<View>(ViewIds.tv_last_pressure_time2) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.stress_high)
                }
            }
        }

        (view?.findViewById<View>(ViewIds.tv_last_pressure_time) as ThemeTextView?)?.text = formatDate(pressur.date!!)
    }

    /**
     * Fills the cycle card: default text first, then the selected day as yyyy-MM-dd in the US
     * locale, ignoring time_format. Only the first element of list is read, and when matches by
     * equals, so only boxed Int values 1, 4, 5 or 6 change the text; any other type, value or an
     * empty list keeps the default.
     */
    override fun showDataList(list: List<out Any>) {
        ResourceHelper.getString(R.string.home_physiological_navtitle)
        var strCycle = ResourceHelper.getString(R.string.settings_zennoVia)
        val strOvulation = ResourceHelper.getString(R.string.settings_zennoVia)
        val strFertile = ResourceHelper.getString(R.string.settings_zennoVia)

        (view?.findViewById<View>(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle

        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        (view?.findViewById<View>(ViewIds.tv_female_cycle_time) as ThemeTextView?)?.text = formatter.format(selectedDate)

        if (list.isNotEmpty()) {
            when (list[0]) {
                1 -> {
                    strCycle = ResourceHelper.getString(R.string.zennoVia_menstruation)
                    (view?.findViewById<View>(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle
                }
                4 -> {
                    (view?.findViewById<View>(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strCycle
                }
                5 -> {
                    (view?.findViewById<View>(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strOvulation
                }
                6 -> {
                    (view?.findViewById<View>(ViewIds.tv_female_cycle_line) as ThemeTextView?)?.text = strFertile
                }
            }
        }
    }

    /**
     * Shows the latest temperature in the unit from CURR_UNIT_TEMP. The card is turned on only
     * while it is GONE and hasTempHistory is true, which also sets and saves bit 2; a visible card
     * keeps its state.
     */
    override fun showTemp(bean: TempBean, low: Float, high: Float) {
        var curr = bean.temp

        if ((view?.findViewById<View>(ViewIds.cv_specific_temp) as CardView?)?.visibility == View.GONE) {
            if (hasTempHistory) {
                (view?.findViewById<View>(ViewIds.cv_specific_temp) as CardView?)?.visibility = View.VISIBLE
                this.specificModel = setEnableState(true, 2, this.specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel)
            } else {
                (view?.findViewById<View>(ViewIds.cv_specific_temp) as CardView?)?.visibility = View.GONE
            }
        }

        // The time label uses timeFormatData, time and date in time_format order; a null date
        // keeps the previous label.
        bean.date?.let {
            DateUtils2.formatDate(it)
            (view?.findViewById<View>(ViewIds.tv_last_temp_time) as ThemeTextView?)?.text = timeFormatData(it)
        }
        // Only 1 selects Fahrenheit; 0, the default and any other stored value take the Celsius
        // path.
        val type: Int = PreferenceStore.getInt("CURR_UNIT_TEMP", 0)
        if (type != 1) { // 摄氏度
            // If the DecimalFormat path throws, the catch writes the value with NumberFormatUtil
            // and pattern 0.0 behind a leading space, and still sets the unit label.
            try {
                val numberFormat = DecimalFormat("#.#")
                val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
                decimalFormatSymbols.decimalSeparator = '.'
                numberFormat.decimalFormatSymbols = decimalFormatSymbols
                // One decimal, rounded (36.6 stays "36.6"); the separator is forced to '.' whatever
                // the locale.
                (view?.findViewById<View>(ViewIds.tv_temp_line) as ThemeTextView?)?.text = numberFormat.format(curr)

                (view?.findViewById<View>(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.text = OSportApplication.getContext().resources.
                        getString(R.string.temp_unit)
            } catch (e: Exception) {
                (view?.findViewById<View>(ViewIds.tv_temp_line) as ThemeTextView?)?.text = " ${NumberFormatUtil.formatFloat(curr, "0.0")}"
                (view?.findViewById<View>(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.temp_unit)
                }

            }
        } else { // 华氏度
            // Converted before formatting: 36.5 becomes 36.5 × 1.8 + 32 = 97.7, shown as 97.7.
            // curr keeps the converted value, so the log line below prints Fahrenheit.
            curr = (curr * 1.8f + 32)
            try {
                val numberFormat = DecimalFormat("#.#")
                val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
                decimalFormatSymbols.decimalSeparator = '.'
                numberFormat.decimalFormatSymbols = decimalFormatSymbols
                (view?.findViewById<View>(ViewIds.tv_temp_line) as ThemeTextView?)?.text = numberFormat.format(curr)

                (view?.findViewById<View>(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.text = OSportApplication.getContext().resources.
                        getString(R.string.temp_fahrenheit_unit)

            } catch (e: Exception) {

                (view?.findViewById<View>(ViewIds.tv_temp_line) as ThemeTextView?)?.text = " ${NumberFormatUtil.formatFloat(curr, "0.0")}"

                (view?.findViewById<View>(ViewIds.tv_temp_line_temperature) as ThemeTextView?)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
                }
            }
        }

        AppLogger.log("showTemp $bean++$curr")
    }

    /**
     * Hands the reading to BloodPressureRunnable on the UI thread; when the fragment has no
     * activity nothing is posted. curr is passed for both bean arguments of the runnable.
     */
    override fun showBloodPressure(curr: BPBean, low: Int, high: Int) {
        activity?.runOnUiThread(
            BloodPressureRunnable(
                this, curr, curr
            )
        )
    }

    /**
     * Copied from the user profile in initView.
     */
    var caloriesGoal = 0f
    /**
     * The list HomeLinChartLayout.setData receives. buildSleepData and setConnectState clear it
     * and always leave at least one entry, an empty placeholder when there is no sleep.
     */
    var sleepChartData: MutableList<SleepLineChartData> = arrayListOf()
    lateinit var currUser: UserInfo


    /**
     * Turns the heart card on only while it is GONE and both hasHeartRateData and cycleEnabled
     * hold, saving bit 0. The reading itself goes to HeartRateRunnable on the UI thread when bean
     * is non-null and an activity exists.
     */
    override fun showHeartRate(bean: HeartRateBean?, last: Int, time: Int) {
        // 是都有心率历史数据
        if ((view?.findViewById<View>(ViewIds.cv_heart) as CardView?)?.visibility == View.GONE) {
            if (hasHeartRateData && cycleEnabled) {
                (view?.findViewById<View>(ViewIds.cv_heart) as CardView?)?.visibility = View.VISIBLE
                this.specificModel =
                    setEnableState(true, 0, this.specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel)
            } else {
                (view?.findViewById<View>(ViewIds.cv_heart) as CardView?)?.visibility = View.GONE
            }
        }
        if (bean != null) {
            activity?.runOnUiThread(
                HeartRateRunnable(
                    bean, this
                )
            )
        }
    }

    /**
     * 加载最新的几条心率
     */
    fun loadLatestHeartRate() {
        var heartRateBeanList: List<HeartRateBean>?
        AppLogger.log("输出view != null=${view != null}")
        // Nothing runs when the view is gone. viewLifecycleOwner's scope is cancelled when the
        // view is destroyed, so a query that finishes after that never reaches showHrChart.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The query runs on the IO dispatcher. The logging and the heart card and chart's
                // reload after it resume on the view's scope.
                heartRateBeanList = withContext(Dispatchers.IO) {
                    HealthDataStore.loadHeartRate(selectedDate)
                }
                AppLogger.log("最新的几条心率+${heartRateBeanList ?.size ?: 0}")
                heartRateBeanList?.forEachIndexed { i, heartRate ->
                    AppLogger.log("$i=${heartRate.heartrate}")
                }
                // Only the first record of the list is shown, or null when the query returns
                // nothing or an empty list; which record is first depends on the order
                // HealthDataStore.loadHeartRate returns.
                showHrChart(heartRateBeanList?.firstOrNull())
            }
        }
    }


    /**
     * Builds up to seven weight points from the selected year's records, taken newest first from
     * the query, converted to the CURR_UNIT_WEIGHT unit (0 kg, 1 lb, 2 stones) and laid out oldest
     * on the left at x 0 to 6. It fills and returns the weightEntries field itself, so callers and
     * the chart see the same list.
     */
    fun buildWeightEntries(): MutableList<Entry> {
        //--------------------画最新体重的数值图表--------------------
        val type = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0) // 公斤
        val weightList =
            WeightBean().querySorted(
                "date",
                Sort.DESCENDING
            ) { AppUtils.queryByDateYear(DateUtils2.formatter, selectedDate, this, "year") }
        val tmpWeightList: MutableList<Entry> = arrayListOf()
        // Cleared before the year check, so a year without records leaves an empty list and the
        // chart shows nothing.
        weightEntries.clear()
        if (weightList.isNotEmpty()) {
            var i = -1
            weightList.forEach {
                // forEach cannot stop early, so i counts every record and only the first seven
                // (indices 0 to 6) are kept; later records are visited and skipped.
                i++
                if (i < 7) {
                    var weightValue = when (type) {
                        1 -> {//磅
                            // Pounds with factor 2.2045856: 70 kg gives about 154.3 lb.
                            it.weightValue * 2.2045856f
                        }
                        2 -> { // 英石：整数部分为英石，余下的磅数放在小数部分
                            // Stones keep the pound remainder in the fraction. 70 kg is 154.32 lb,
                            // 11 stones and 0.32 lb, so the one-digit path gives 11 + 0.032. 75 kg
                            // is 165.35 lb, 11 stones and 11.35 lb, so dd is 11 + 0.1135 and the
                            // 0.00 path gives about 11.11 (11 st 11 lb).
                            val aa = it.weightValue * 2.2046225f
                            val bb = aa % 14
                            // Remainders above 9 pounds need two digits and are divided by 100; up
                            // to 9 one digit is enough and the remainder is divided by 10. The
                            // negative bound only matters for a negative weight, where Kotlin's %
                            // keeps the sign.
                            if (bb.toString().toFloat() > 9f || bb.toString().toFloat() < -9f) {
                                val dd = (aa - bb) / 14 + bb / 100
                                // A remainder from 9 to 11 is shown as .10 (10 pounds); above 13
                                // it rounds up to the next whole stone, so 13.5 lb over 11 stones
                                // gives 12.0.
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
                    // The x value here is the query index and is replaced by the reversed index
                    // below; every unit is passed through NumberFormatUtil.formatFloat with
                    // pattern 0.00.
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
                    // position - 1 walks the list from its end: with three records newest first, c
                    // = 0 takes index 2, the oldest, and c = 2 takes index 0, the newest. The c <
                    // 7 check always holds because the list holds at most seven.
                    var position = tmpWeightList.size - c
                    // Points are appended to the weightEntries field, which this method clears
                    // first.
                    weightEntries.add(Entry(c.toFloat(), tmpWeightList[position - 1].y))
                }
            }
        }
        return weightEntries
    }

    /**
     * Returns the newest ECG for the current device's BLE address on date's day (the one the card
     * shows), or null if none exists.
     */
    fun findEcgByDate(date: Date): ECGBean? {
        // Matches the stored device's bleAddress against macAddress, newest first, so first() is
        // the latest ECG of the day.
        var bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        var ecgList = ECGBean().querySorted(
            "date",
            Sort.DESCENDING
        ) {
            equalTo("macAddress", bleAddress)
            val dayStart = DateUtils2.startOfDay(date)
            // The window runs from the start of date's day for 24 hours; Realm's between includes
            // both ends, so a record stamped exactly at the next midnight is returned too.
            between("date", dayStart, Date(dayStart.time + 24 * 60 * 60 * 1000L))
        }
        return if(ecgList.isNotEmpty()){
            ecgList.first()
        }else{
            null
        }
    }


    /**
     * Loads the sleep segments and the latest sleep summary for date's day, rebuilds
     * sleepChartData for the sleep chart and sets tv_last_sleep_time. Returns a map with
     * totalSleep and sleepList, or null when there is no summary; onDateChanged ignores the result
     * and reads sleepChartData.
     */
    fun buildSleepData(date: Date): HashMap<String, Any>? {
        var day: Date = DateUtils2.startOfDay(date)
        var sleepList = HealthDataStore.loadSleeps(day)
        (view?.findViewById<View>(ViewIds.tv_last_sleep_time) as ThemeTextView?)?.apply { text = "--:--" }
        AppLogger.log("睡眠分段时间 $sleepList")
        val totalSleep = HealthDataStore.loadLatestSleep(day)
        AppLogger.log("查询睡眠 totalSleep  $totalSleep")
        // A null summary and a summary without light sleep both take the placeholder branch at the
        // end.
        if (totalSleep?.light != null) {
            sleepChartData.clear()
            // 画睡眠分布图表
            val sleepData: MutableList<SleepData> = arrayListOf()
            val amSleep: MutableList<SleepBean> = arrayListOf()
            val pmSleep: MutableList<SleepBean> = arrayListOf()

            // Only the first and last segments are dropped, and only when they are awake (mode 0);
            // awake segments in the middle are kept. For modes 0, 1, 2, 0 the chart gets the two
            // middle segments, each with its subTime as length.
            sleepList.forEachIndexed { index, it ->
                if ((index == 0 && it.sleepMode == 0) || (index == sleepList.size - 1 && it.sleepMode == 0)) { // 去除首尾的清醒数据
                } else {
                    sleepData.add(SleepData(it.sleepMode, it.subTime.toFloat()))
                    // Segments whose hour is 12 or less go to amSleep, later ones to pmSleep.
                    if (it.hour <= 12) {
                        amSleep.add(it)
                    } else {
                        pmSleep.add(it)
                    }
                }
            }
            if(sleepList.isNotEmpty()){
                // The start time passed to the chart comes from the first kept segment: index 1
                // when the first segment is awake and there are more, otherwise index 0, which for
                // a single awake segment is the dropped one.
                if(sleepList[0].sleepMode == 0&&sleepList.size>1){
                    // The summary's light value is passed as the chart's second argument,
                    // formatted date as the third.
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
                // The end-time label is the summary's date formatted as a time; without a date the
                // --:-- set above stays.
                if (totalSleep.date != null) {
                    val sleepEndTime =DateUtils2.formatTime(totalSleep.date!!)
                    (view?.findViewById<View>(ViewIds.tv_last_sleep_time) as ThemeTextView?)?.apply { text = "${sleepEndTime}" }
                }
            }else{
                // A summary with no segments still gives the chart one placeholder entry, so it is
                // never handed an empty list.
                sleepChartData.add(
                    SleepLineChartData(
                        null,
                        0f,
                        null
                    )
                )
            } // 数据为空添加一个空数据
        } else { // 如果空就添加一个空的数据
            // SleepLineChartData(null, 0f, null) is the placeholder the chart gets for a day
            // without sleep.
            sleepChartData.clear()
            sleepChartData.add(
                SleepLineChartData(
                    null,
                    0f,
                    null
                )
            )
        }
        var sleepMap: HashMap<String, Any>? = null
        // The map is built whenever the summary exists, even when its light value was null and the
        // chart got a placeholder.
        totalSleep?.let {
            sleepMap = HashMap<String, Any>()
            sleepMap!!["totalSleep"] = it
            sleepMap!!["sleepList"] = sleepList
            AppLogger
                .log("查询睡眠 返回有效数据  $sleepMap  it  $it ")
        }
        return sleepMap

    }
    private var dateFormat: String? = null


    /**
     * Styles the blood oxygen bar chart. drawBloodOxygenChart stores each reading as -(100 -
     * SpO2), so the left axis runs from -30 at the bottom to 0 at the top: 97% is -3, a short bar
     * down from the top line, and 70% reaches the bottom. A null chart is ignored.
     */
    fun setupBarChart(chart: BarChart?) {
        chart?.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            // Values are drawn only while fewer than 24 entries are visible; drawBloodOxygenChart
            // also turns values off on its data sets.
            setMaxVisibleValueCount(24)
            setPinchZoom(false)
            setDrawGridBackground(false)
            val xAxis = this.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
            xAxis.axisMinimum = -0.5f
            // Same 144-slot x range as the stress chart, one slot per ten minutes, with half a
            // slot of margin on the left.
            xAxis.axisMaximum = 144.0f
            xAxis.labelCount = 5
            xAxis.enableAxisLineDashedLine(2f, 4f, 0f)
            // PaddedTimeAxisFormatter labels slot 24 as 4:00, 48 as 8:00 and so on, one label
            // every four hours.
            xAxis.valueFormatter = PaddedTimeAxisFormatter()
            if (getThemeColor()?.globalTextColor != null) {
                // Theme colours apply when isImperial or isCustomBackground is true; otherwise the
                // resource colour toolbarTextTitle is used. Nothing changes when the theme has no
                // global text colour.
                if (isImperial || isCustomBackground) {
                    val globalTextColor = getThemeColor()?.globalTextColor
                    xAxis.textColor =
                        if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) Color.WHITE else Color.parseColor(globalTextColor)
                    val axisLineTextColor = getThemeColor()?.globalTextColor
                    xAxis.axisLineColor =
                        if (axisLineTextColor == "" && TextUtils.isEmpty(axisLineTextColor)) Color.WHITE else Color.parseColor(axisLineTextColor)
                } else {
                    xAxis.textColor =
                        ContextCompat.getColor(OSportApplication.context, R.color.toolbarTextTitle)
                    xAxis.axisLineColor =
                        ContextCompat.getColor(OSportApplication.context, R.color.toolbarTextTitle)
                }
            }

            val yAxisLeft = this.axisLeft
            // Three label-count calls on the same axis; the last one, setLabelCount(2, true), wins
            // and forces exactly two labels, at -30 and 0.
            yAxisLeft.setLabelCount(10, false)
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yAxisLeft.spaceTop = 10f
            yAxisLeft.axisMinimum = -30f
            yAxisLeft.labelCount = 5
            yAxisLeft.axisMaximum = 0f
            yAxisLeft.enableGridDashedLine(5f, 5f, 0f)
            axisLeft.setLabelCount(2, true)
            // Labels and axis line start transparent; the theme block below may give them a colour
            // again.
            yAxisLeft.setTextColor(Color.TRANSPARENT)
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.setAxisLineColor(Color.TRANSPARENT)


            if (getThemeColor()?.globalTextColor != null) {
                // In themed mode the label colour is the card background colour and the line and
                // grid use the nav text colour, each falling back to white when empty.
                if (isImperial || isCustomBackground) {
                    val homeCellBackColor = getThemeColor()?.homeCellBackColor
                    yAxisLeft.textColor =
                        if (homeCellBackColor == "" && TextUtils.isEmpty(homeCellBackColor)) Color.WHITE else Color.parseColor(homeCellBackColor)
                    val navTextColor = getThemeColor()?.navTextColor
                    yAxisLeft.axisLineColor =
                        if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) Color.WHITE else Color.parseColor(navTextColor)
                    val gridTextColor = getThemeColor()?.navTextColor
                    yAxisLeft.gridColor =
                        if (gridTextColor == "" && TextUtils.isEmpty(gridTextColor)) Color.WHITE else Color.parseColor(gridTextColor)
                } else {
                    yAxisLeft.textColor =
                        ContextCompat.getColor(OSportApplication.context, R.color.white)
                    yAxisLeft.axisLineColor =
                        ContextCompat.getColor(OSportApplication.context, R.color.toolbarTextTitle)
                    yAxisLeft.gridColor =
                        ContextCompat.getColor(OSportApplication.context, R.color.toolbarTextTitle)
                }
            }

            val rightAxis = axisRight
            // Only the left axis is used; the right axis and the legend are turned off.
            rightAxis.isEnabled = false

            // 设置图例
            val legend = legend
            legend.isEnabled = false
        }
    }

    /**
     * True when date falls on the same day number as selectedDate per DateUtil.dayNumber. Most
     * EventBus handlers pass Date(), so their reloads happen only while today is selected;
     * UPDATE_TYPE_STEP passes the event's own date.
     */
    fun isSameDay(date: Date): Boolean {
        return DateUtil.dayNumber(date) == DateUtil.dayNumber(selectedDate)
    }

    /**
     * Date only, ordered by the time_format preference: 0 yyyy-MM-dd, 1 yyyy-dd-MM, 2 MM-dd-yyyy,
     * and anything else, including the default 3, dd-MM-yyyy. The chosen pattern is also left in
     * the dateFormat field.
     */
    fun formatDate(date: Date): String {
        if (PreferenceStore.getInt("time_format",3)==0){
            dateFormat = "yyyy-MM-dd"
        } else if (PreferenceStore.getInt("time_format",3)==1){
            dateFormat = "yyyy-dd-MM"
        } else if (PreferenceStore.getInt("time_format",3)==2){
            dateFormat = "MM-dd-yyyy"
        }else{
            dateFormat = "dd-MM-yyyy"
        }
        return DateUtil.format(date, dateFormat)
    }

    /**
     * Decides whether to show the permission hint by checking runtime permissions, battery
     * optimisation exemption, the notification listener and the Bluetooth adapter; any failed
     * check shows the blinking hint through setPermissionHint(true). Each checked permission is
     * also reported through saveUngrantedPermission or saveGrantPermission.
     */
    fun checkPermissions() {
        // 检测权限
        AppLogger.log("permissionStateTip: 检测权限${BluetoothFlags.bluetoothConnectGranted}")
        val permissions = PermissionConstants.PERMISSIONS.toMutableList()
        // FOREGROUND_SERVICE exists as a runtime-declared permission from API 28, so it is added
        // on P and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions.add("android.permission.FOREGROUND_SERVICE")
        }
        permissions.add("android.permission.ANSWER_PHONE_CALLS")
        // BLUETOOTH_SCAN exists from API 31 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }
        // API 33 split storage access, so the old read and write storage pair is swapped for
        // READ_MEDIA_IMAGES, and POST_NOTIFICATIONS is added.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
            permissions.remove("android.permission.READ_EXTERNAL_STORAGE")
            permissions.add("android.permission.READ_MEDIA_IMAGES")
            permissions.add("android.permission.POST_NOTIFICATIONS")
        }
        // For one device brand a list holding only WRITE_EXTERNAL_STORAGE is emptied; with the
        // list built above this needs every other entry to be gone.
        if (Build.BRAND.equals("samsung")) {
            if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") && permissions.size == 1) {
                permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
        // Without a connected device the list built so far is dropped, and only the scan, location
        // and Bluetooth permissions added below are checked.
        if (!DeviceManager2.getInstance().isConnected()) {
            permissions.clear()
        }
        // For a connected device this can add BLUETOOTH_SCAN a second time; a duplicate is simply
        // checked twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }

        permissions.add("android.permission.ACCESS_FINE_LOCATION")
        // Up to API 30 the legacy BLUETOOTH permission is checked; from API 31 BLUETOOTH_CONNECT
        // takes its place.
        if (Build.VERSION.SDK_INT <= 30) {
            permissions.add("android.permission.BLUETOOTH")
        } else {
            permissions.add("android.permission.BLUETOOTH_CONNECT")
        }
        // With no connection and no stored bleName the list is emptied again, so at most the one
        // item from the branch below is checked.
        if (!DeviceManager2.getInstance().isConnected()) {
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            if (deviceInfo.bleName == "")
                permissions.clear()
        }
        if (DeviceManager2.getInstance().isConnected()) {
            // A connected device adds the permissions PermissionList.devicePermissions() returns.
            permissions.addAll(PermissionList.devicePermissions())
        } else {
            // The else-if chain adds at most one permission, the first whose flag is false in this
            // order.
            val needAddPermission = arrayListOf<String>()
            if (!BluetoothFlags.readMediaImages) {
                needAddPermission.add("android.permission.READ_MEDIA_IMAGES")
            } else if (!BluetoothFlags.readExternalStorage) {
                needAddPermission.add("android.permission.READ_EXTERNAL_STORAGE")
            } else if (!BluetoothFlags.bluetoothGranted) {
                needAddPermission.add("android.permission.BLUETOOTH")
            } else if (!BluetoothFlags.bluetoothConnectGranted) {
                needAddPermission.add("android.permission.BLUETOOTH_CONNECT")
            }
            permissions.addAll(needAddPermission)
        }

        var isCheckAllGranted = true
        permissions.forEach {
            // Anything other than PERMISSION_DENIED counts as granted.
            val granted =
                ContextCompat.checkSelfPermission(mActivity, it) != PackageManager.PERMISSION_DENIED
            if (!granted) {
                isCheckAllGranted = false
                saveUngrantedPermission(it)
            } else {
                saveGrantPermission(it)
            }
        }
        val packName = mActivity.packageName
        val pm = mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Whether this package is exempt from battery optimisation.
        var isCheckAllGranted2 = pm.isIgnoringBatteryOptimizations(packName)
        val isEnabled: Boolean
        val mContext: Context = mActivity
        // enabled_notification_listeners is a colon-separated list of listener components; a
        // substring match on the package name is enough here, and a null setting counts as
        // disabled.
        val listeners = Settings.Secure.getString(
            mContext.contentResolver, "enabled_notification_listeners")
        val mPackageName = StoragePaths.notificationListenerPackage
        isEnabled = listeners != null && listeners.contains(mPackageName)
        var isCheckAllGranted3 = isEnabled
        // Without a connection the battery and listener checks are treated as passed.
        if (!DeviceManager2.getInstance().isConnected()) {
            isCheckAllGranted2 = true
            isCheckAllGranted3 = true
        }
        // BluetoothFlags.notificationListenerEnabled is only set to true here, never back to
        // false.
        if (isCheckAllGranted3) {
            BluetoothFlags.notificationListenerEnabled = isCheckAllGranted3
        }
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        // The adapter must exist and be on, except when no device is connected and none is stored
        // (empty bleName), which passes.
        val isCheckAllGranted4 =
            if (!DeviceManager2.getInstance().isConnected()){
                if (deviceInfo.bleName == "") {
                    true
                }else{
                    val bluetoothAdapter: BluetoothAdapter? =
                        BluetoothAdapter.getDefaultAdapter()
                    bluetoothAdapter != null && bluetoothAdapter.isEnabled
                }
            } else{

            val bluetoothAdapter: BluetoothAdapter? =
                BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter != null && bluetoothAdapter.isEnabled
        }
        // The hint shows if any one of the four checks fails, and is cleared only when all pass.
        if (!isCheckAllGranted || !isCheckAllGranted2 || !isCheckAllGranted3 || !isCheckAllGranted4) {
            setPermissionHint(true)
        } else {
            setPermissionHint(false)
        }
    }

    // 主题颜色
    fun applyThemeColors() {
        // 根据电量图标
        val batteryLevel = UserDataStore.getInstance().deviceInfo.battery
        // White fallback used only for the calendar icon at the end of this method.
        val iconId = Color.WHITE
        // A null battery value skips the label and the icon.
        if (batteryLevel != null) {
            val level = batteryLevel.toInt()
            tv_battery?.text = "$level %"

            // Thresholds: 45 falls under < 60 and shows battery_60; 80 and up shows battery_100;
            // under 5 shows battery_0.
            val drawable = when {
                level < 5 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_0)
                level < 20 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_20)
                level < 40 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_40)
                level < 60 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_60)
                level < 80 -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_80)
                else -> AppUtils.getResourceDrawable(OSportApplication, "context", R.mipmap.battery_100)
            }

            // Tinted with the toolbar icon colour first; the same drawable is tinted again below
            // with the nav image colour when one is set, the theme is not white and night mode is
            // off.
            drawable.setTint(ContextCompat.getColor(OSportApplication.getContext(),
                R.color.toolbarIconColor))
            tv_battery?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            if (getnavImageColor1() != "" && !getThemeColor()?.themeName.equals("white"))
                if (!isDarkTheme)
                    drawable.setTint(
                        if (getnavImageColor1() == "" && TextUtils.isEmpty(
                                getnavImageColor1()
                            )
                        ) Color.WHITE else Color.parseColor(getnavImageColor1())
                    )
        }


        // Calories ring is hidden when the calorie config is off; it is never made visible again
        // here.
        if (!expanded) {
            pc_calories?.visibility = View.GONE
        }
        // An empty getNavBackColor1() skips all toolbar, card, text and background recolouring below,
        // and the views keep their layout colours. The icon tinting at the end of the method has
        // its own check and still runs.
        if (getNavBackColor1() != "") {
            // The toolbar background is skipped only for the white theme in night mode.
            if (!(getThemeColor()?.themeName.equals("white") && isDarkTheme)) {
                // An empty nav colour would fall back to white, though the check above already
                // excludes it.
                rv_toolbar?.setBackgroundColor(
                    if (getNavBackColor1() == "" && TextUtils.isEmpty(
                            getNavBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getNavBackColor1())
                )
            }
            // Card backgrounds and value and label text colours are overridden only in imperial or
            // custom-background mode. The navigation text and weekly strip below are recoloured
            // whenever getNavBackColor1() is set.
            if (isImperial || isCustomBackground) {
                // Card containers and the charts inside them all take getHomeCellBackColor1(), so a
                // chart blends into its card instead of showing the page colour.
                rl_specific_hr?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_sleep?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                lc_specific_sleep?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_temp?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                lc_specific_temp?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_bo?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                bc_specific_bo?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_bp?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                av_specific_bp?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                ll_specific_runnings?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_manager?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                bc_specific_pressure?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                lc_specific_weight?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                v_heart?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                v_bo?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                v_temp?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                // The refresh header and, further down, srl_main take the nav background colour
                // rather than the card colour, so the area around the cards matches the toolbar.
                srl_header_today?.setBackgroundColor(
                    if (getNavBackColor1() == "" && TextUtils.isEmpty(
                            getNavBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getNavBackColor1())
                )
                // Values and titles use the global text colour; time stamps and unit labels use
                // the gray text colour; an empty value in either falls back to white.
                tv_manager_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                rl_specific_pressure?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )

                rl_specific_weight?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                ll_female_cycle?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_ecg?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                rl_specific_blood_glucose?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )

                lc_specific_blood_glucose?.setBackgroundColor(
                    if (getHomeCellBackColor1() == "" && TextUtils.isEmpty(
                            getHomeCellBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getHomeCellBackColor1())
                )
                tv_female_cycle?.setTextColor(
                    if (
                        getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_female_cycle_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_female_cycle_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                srl_main?.setBackgroundColor(
                    if (getNavBackColor1() == "" && TextUtils.isEmpty(
                            getNavBackColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getNavBackColor1())
                )
                tv_hr_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_heart_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                // Gray text colour for the heart rate time stamps, as for the other last-time
                // labels below.
                tv_last_hr_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_last_hr_time2?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_last_sleep_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_last_temp_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_sleep_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_min?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_h?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_specific_sleep_hour?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_specific_sleep_min?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_temp_line_temperature?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_ecg_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_pressure_time2?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_pressure_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_pressure_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_pressure_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_weight_time2?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_weight_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_weight_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_weight_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_bo_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_bo_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_po_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_unit_bp?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_bp_line?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_bp_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_last_bp_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_sport_distance?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_time?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_hr?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_kcal?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_sport_pace?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_title_sport_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_sport_distance_unit?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_mins?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_bpms?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_kacls?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                ttv_pace_unit?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_ecg_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_blood_glucose_rate?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )

                tv_last_blood_glucose_time?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )
                tv_blood_glucose_specific?.setTextColor(
                    if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                            getglobalTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getglobalTextColor1())
                )
                tv_blood_glucose_line_temperature?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )

                tv_title_type?.setTextColor(
                    if (getgrayTextColor1() == "" && TextUtils.isEmpty(
                            getgrayTextColor1()
                        )
                    ) Color.WHITE else Color.parseColor(getgrayTextColor1())
                )

            }

            // Toolbar texts take the nav text colour whenever a nav background colour is set, in
            // every theme mode.
            tv_conn?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavTextColor1())
            )
            tv_more?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavTextColor1())
            )
            tv_battery?.setTextColor(
                if (getnavTextColor1() == "" && TextUtils.isEmpty(
                        getnavTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavTextColor1())
            )
            // The weekly strip uses its own light background colour from the theme.
            rl_weeklys?.setBackgroundColor(
                if (getLightWhiteBackColor1() == "" && TextUtils.isEmpty(
                        getLightWhiteBackColor1()
                    )
                ) Color.WHITE else Color.parseColor(getLightWhiteBackColor1())
            )

            // The date strip's labels are found inside dsv_day by id and take the global text
            // colour.
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_date_switch_today)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getglobalTextColor1())
            )
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_date_switch_time)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getglobalTextColor1())
            )
            dsv_day?.findViewById<ThemeTextView>(R.id.tv_day)?.setTextColor(
                if (getglobalTextColor1() == "" && TextUtils.isEmpty(
                        getglobalTextColor1()
                    )
                ) Color.WHITE else Color.parseColor(getglobalTextColor1())
            )
            // Black theme: cards and their charts are drawn at 70% opacity.
            if (getThemeColor()?.themeName == "black") {
                try {
                    rl_specific_hr?.alpha = 0.7F
                    lc_specific_hr?.alpha = 0.7F
                    rl_specific_sleep?.alpha = 0.7F
                    lc_specific_sleep?.alpha = 0.7F
                    rl_specific_temp?.alpha = 0.7F
                    lc_specific_temp?.alpha = 0.7F
                    rl_specific_bo?.alpha = 0.7F
                    bc_specific_bo?.alpha = 0.7F
                    rl_specific_bp?.alpha = 0.7F
                    av_specific_bp?.alpha = 0.7F
                    ll_specific_runnings?.alpha = 0.7F
                    rl_specific_manager?.alpha = 0.7F
                    ll_female_cycle?.alpha = 0.7F
                    rl_specific_pressure?.alpha = 0.7F
                    bc_specific_pressure?.alpha = 0.7F
                    rl_specific_weight?.alpha = 0.7F
                    lc_specific_weight?.alpha = 0.7F
                    lc_specific_blood_glucose?.alpha = 0.7F
                    rl_specific_blood_glucose?.alpha = 0.7F
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Exactly two background colours make a left-to-right gradient on sv_bg; any other
            // count uses a single colour.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![0]
                            )
                        ) Color.WHITE else Color.parseColor(
                            getBackGroundColorLists()?.get(0)
                        ),
                        if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![1]
                            )
                        ) Color.WHITE else Color.parseColor(
                            getBackGroundColorLists()?.get(1)
                        )
                    )
                )
                sv_bg?.background = gradientDrawable
            } else {

                // In this branch isLightTheme is applied last, so it wins over either choice made
                // here for sv_bg.
                if (isImperial && !isCustomBackground) {
                    sv_bg?.setBackgroundColor(
                        if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![0]
                            )
                        ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0))
                    )
                    // The refresh header follows the page background in this mode.
                    srl_header_today?.setBackgroundColor(
                        if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![0]
                            )
                        ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0))
                    )


                } else {
                    sv_bg?.setBackgroundColor(
                        if (
                            getNavBackColor1() == "" && TextUtils.isEmpty(
                                getNavBackColor1()
                            )
                        ) Color.WHITE else Color.parseColor(getNavBackColor1())
                    )
                }

                if (isLightTheme) {
                    sv_bg?.setBackgroundColor(
                        if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![0]
                            )
                        ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0))
                    )
                    srl_header_today?.setBackgroundColor(
                        if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                                getBackGroundColorLists()!![0]
                            )
                        ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0))
                    )
                }
            }
        }
        // Icon tinting has its own check, separate from the getNavBackColor1() block, so icons are
        // recoloured even when no navigation background colour is set. A null themeName is treated
        // as not "white".
        if (getnavImageColor1() != "" && getThemeColor()?.themeName != "white") {
            // Weekly and share icons take the nav image colour through a colour filter.
            iv_weeklys?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
            iv_share?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
            dsv_day?.findViewById<CircleImageView>(R.id.img_date_previous)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
            dsv_day?.findViewById<CircleImageView>(R.id.img_date_next)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(
                        getnavImageColor1()
                    )
                ) Color.WHITE else Color.parseColor(getnavImageColor1())
            )
            // The calendar icon falls back to iconId, white, when no nav image colour exists.
            dsv_day?.findViewById<ImageView>(R.id.iv_candler)?.setColorFilter(
                if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) iconId else Color.parseColor(
                    getnavImageColor1()
                )
            )

        }


    }


    /**
     * Creates the presenter and attaches this fragment as its view; onDetach detaches it. Callers
     * that may run before this check ::presenter.isInitialized.
     */
    override fun initInjector() {
        presenter = MenstruationPresenter()
        presenter.attachView(this)
    }

    val isAutoConnectStatus = true

    /**
     * Hides or shows a line chart and swaps its arrow image; the divider hidden with it is v_heart
     * when the chart is lc_specific_hr and v_temp for any other chart. requireView() means it must
     * only run while the view exists.
     */
    fun updateChartVisibility(
        shouldHide: Boolean,
        arrowImage: ImageView,
        lineChart: LineChart
    ) {
        if (shouldHide) {
            arrowImage.setImageResource(R.mipmap.pull_hidden)
            lineChart.visibility = View.GONE
            // 判断是心率还是温度
            if (lineChart == requireView().findViewById<LineChart>(ViewIds.lc_specific_hr)) {
                requireView().findViewById<View>(ViewIds.v_heart).visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.v_temp).visibility = View.GONE
            }
        } else {
            arrowImage.setImageResource(R.mipmap.drop_down)
            lineChart.visibility = View.VISIBLE
            // 判断是心率还是温度
            if (lineChart == requireView().findViewById<LineChart>(ViewIds.lc_specific_hr)) {
                requireView().findViewById<View>(ViewIds.v_heart).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(ViewIds.v_temp).visibility = View.VISIBLE
            }
        }
    }

    /*设置连接状态UI*/
    fun setConnectState(isConnect: Boolean) {
        // Unbound device: resets every card to empty values and the toolbar to the not-connected
        // state. Bound device: shows the device name and battery, and the connection icon follows
        // isConnect.
        AppLogger.d("setConnectState  $isConnect")
        val deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (!deviceInfo.isBind) {
            AppLogger.d("断开连接2")
            // Writes 1 to HOME_FUNCTION_DEFAUL_EDIT, replacing the mask that showBloodOxygen saves
            // under that key.
            PreferenceStore.putValue("HOME_FUNCTION_DEFAUL_EDIT", 1)
            view?.findViewById<ProgressCircle>(ViewIds.pc_step)?.setPercent(0f)
            // 清空数据
            sleepChartData.clear()
            bpList.clear()
            tempEntries.clear()
            view?.findViewById<LineChart>(ViewIds.lc_specific_hr)?.clear()
            view?.findViewById<LineChart>(ViewIds.lc_specific_temp)?.clear()
            view?.findViewById<BarChart>(ViewIds.bc_specific_bo)?.clear()

            // The empty placeholder keeps the sleep chart from receiving an empty list.
            sleepChartData.add(SleepLineChartData(null, 0f, null))
            view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep)?.apply {
                // The chart is given the screen width in pixels from the default display, and 0 as
                // its last argument.
                setData(
                    sleepChartData,
                    (OSportApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
                        DisplayMetrics().also { dm ->
                            it.defaultDisplay.getMetrics(dm)
                        }.widthPixels
                    },
                    0
                )
            }
            view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep)?.refresh()
            view?.findViewById<ThemeTextView>(ViewIds.tv_last_hr_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_hr_line)?.text = "0"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_temp_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_hour)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line_temperature)?.apply {
                // The unit label follows CURR_UNIT_TEMP, 1 meaning Fahrenheit.
                text = if (PreferenceStore.getInt(
                        "CURR_UNIT_TEMP",
                        0
                    ) == 1
                ) OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit) else OSportApplication.getContext().resources.getString(
                    R.string.temp_unit
                )
            }
            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bo_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_bo_line)?.text = "0%"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_bp_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_bp_line)?.text = "0"

            view?.findViewById<ThemeTextView>(ViewIds.tv_last_sleep_time)?.text = "00:00"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_hour)?.text = "0"
            view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_min)?.text = "0"
            // The sport card is hidden for an unbound device; showSport makes it visible again.
            view?.findViewById<CardView>(ViewIds.cv_specific_sport)?.visibility = View.GONE
            view?.findViewById<ToolbarTextView>(ViewIds.tv_conn)?.text =
                OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
            view?.findViewById<ImageView>(ViewIds.iv_conn)
                ?.setImageResource(R.mipmap.today_disconnect)
            view?.findViewById<ToolbarTextView>(ViewIds.tv_battery)?.visibility = View.GONE
        } else {
            view?.findViewById<ToolbarTextView>(ViewIds.tv_conn)?.text = deviceInfo.bleName
            view?.findViewById<ToolbarTextView>(ViewIds.tv_battery)?.visibility = View.VISIBLE
            // When not connected the weekly icon keeps whatever visibility it had.
            if (isConnect) {
                val channel =
                    AppUtils.getPackageName(OSportApplication.getContext())
                // these channels hide the weekly entry and keep the connection icon unchanged
                val isExcludedChannel =
                    channel == "com.dradanor.silvercrestwatch" || channel == "com.dradanor.gojiactive"
                if (!isExcludedChannel) {
                    view?.findViewById<ImageView>(ViewIds.iv_weeklys)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(ViewIds.iv_conn)
                        ?.setImageResource(R.mipmap.today_connect)
                } else {
                    view?.findViewById<ImageView>(ViewIds.iv_weeklys)?.visibility = View.GONE
                }
            } else {
                view?.findViewById<ImageView>(ViewIds.iv_conn)
                    ?.setImageResource(R.mipmap.today_disconnect)
            }
        }
    }
    private var distanceGoal = 0f
    val bloodGlucoseEntries = ArrayList<Entry>()
    private var cachedString: String? = null

    /**
     * Runs once the view exists, as it uses requireView(). The order matters: feature flags and
     * specificModel are set first, then onDateChanged loads data, then charts are styled from the
     * filled entry lists, listeners are wired, the charts are folded, and finally theme colours
     * and permissions are applied.
     */
    override fun initView() {
        val appEntry = OSportApplication.Companion
        
        // 检查是否支持体重管理
        val weightMgmtStatus = AppUtils.getRemoteConfigString("weight_mgmt_status")
        // An empty remote value counts as enabled; otherwise only 1 enables it.
        hasTempSupport = weightMgmtStatus.isEmpty() || weightMgmtStatus.toInt() == 1
        
        // 检查设备是否支持细节功能
        val hasSpecificDetails = DeviceFeatureSettings.isDefaultLayout()
        val flags = DeviceFeatureSettings.getFunctionFlags()
        cycleEnabled = UserDataStore.getInstance().deviceInfo.isBind
        // A bound device reporting flags 0 keeps only the sleep card; heart, temperature, oxygen,
        // pressure and calorie flags stay false, and hasHeartRateSupport keeps its preference
        // value.
        if (flags == 0 && cycleEnabled) {
            hasSleep = true
        } else {
            // The watch's feature bits as BleManager stores them: 0 heart rate, 3 temp, 2 blood
            // oxygen, 1 blood pressure, 13 stress. For example, flags = 13 (binary 1101) gives
            // heart, temp and blood oxygen true and blood pressure false.
            hasHeart = flags and 1 != 0
            hasSleep = true
            hasTemp = flags shr 3 and 1 != 0
            hasBloodOxygen = flags shr 2 and 1 != 0
            hasBloodPressure = flags shr 1 and 1 != 0
            hasHeartRateSupport = flags shr 13 and 1 != 0
            val weightStatus = AppUtils.getRemoteConfigString("weight_mgmt_status")
            hasCalorieData = weightStatus.isEmpty() || weightStatus.toInt() == 1
        }
        val enableFlags: Int
        
        // Both branches read the same bits 0 to 4 and 6 to 9 into the data flags and differ only
        // in where the value comes from; bit 5 is not read.
        if (hasSpecificDetails) {
            
            if (flags == 0) {
                enableFlags = DeviceFeatureSettings.getDefaultFlags()
                hasHeartRateData = getEnableState(0, enableFlags)
                hasSleepData = getEnableState(1, enableFlags)
                hasTempHistory = getEnableState(2, enableFlags)
                boSwitchEnabled = getEnableState(3, enableFlags)
                bpSwitchEnabled = getEnableState(4, enableFlags)
                hasPressureData = getEnableState(6, enableFlags)
                weightSwitchEnabled = getEnableState(7, enableFlags)
                ecgSwitchEnabled = getEnableState(8, enableFlags)
                bloodGlucoseSwitchEnabled = getEnableState(9, enableFlags)
            } else {
                enableFlags = DeviceFeatureSettings.getFunctionFlagsAlt()
                hasHeartRateData = getEnableState(0, enableFlags)
                hasSleepData = getEnableState(1, enableFlags)
                hasTempHistory = getEnableState(2, enableFlags)
                boSwitchEnabled = getEnableState(3, enableFlags)
                bpSwitchEnabled = getEnableState(4, enableFlags)
                hasPressureData = getEnableState(6, enableFlags)
                weightSwitchEnabled = getEnableState(7, enableFlags)
                ecgSwitchEnabled = getEnableState(8, enableFlags)
                bloodGlucoseSwitchEnabled = getEnableState(9, enableFlags)
            }
        } else {
            // 默认启用所有功能
            hasHeartRateData = true
            hasSleepData = true
            hasTempHistory = true
            boSwitchEnabled = true
            bpSwitchEnabled = true
            hasPressureData = true
            weightSwitchEnabled = true
            ecgSwitchEnabled = true
            bloodGlucoseSwitchEnabled = true
        }
        // specificModel is rebuilt here from scratch, not from any saved SPECIFIC_MODEL: bits 0 to
        // 4, 6 and 7 come from the device flags and 8 and 9 start off. Example: hasHeart, hasSleep
        // and hasTemp true, others false, gives binary 111, 7.
        specificModel = setEnableState(hasHeart, 0, 0)
        specificModel = setEnableState(hasSleep, 1, specificModel)
        specificModel = setEnableState(hasTemp, 2, specificModel)
        specificModel = setEnableState(hasBloodOxygen, 3, specificModel)
        specificModel = setEnableState(hasBloodPressure, 4, specificModel)
        specificModel = setEnableState(hasHeartRateSupport, 6, specificModel)
        specificModel = setEnableState(hasCalorieData, 7, specificModel)
        specificModel = setEnableState(false, 8, specificModel)
        specificModel = setEnableState(false, 9, specificModel)
        // 标志非零且未设置第 0 位时，置位第 0 位并保存
        if (!hasHeart && flags != 0) {
            specificModel = setEnableState(true, 0, specificModel)
            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        }
        
        // Each missing feature hides its card and, when the device reported nonzero flags, clears
        // its bit and saves; with flags 0 the bit is only cleared in memory, where it was already
        // false.
        if (hasSleep) {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = GONE
            if (flags != 0) {
                specificModel = setEnableState(false, 1, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }
        if (hasTemp) {
            requireView().findViewById<CardView>(R.id.cv_specific_temp).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_temp).visibility = GONE
            if (flags != 0) {
                specificModel = setEnableState(false, 2, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }
        if (hasBloodOxygen) {
            requireView().findViewById<CardView>(R.id.cv_specific_bo).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_bo).visibility = GONE
            if (flags != 0) {
                specificModel = setEnableState(false, 3, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }
        if (hasBloodPressure) {
            requireView().findViewById<CardView>(R.id.cv_specific_bp)?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_bp)?.visibility = GONE
            if (flags != 0) {
                specificModel = setEnableState(false, 4, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }
        if (hasHeartRateSupport) {
            requireView().findViewById<CardView>(R.id.cv_pressure)?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_pressure)?.visibility = GONE
            if (flags != 0) {
                specificModel = setEnableState(false, 6, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }
        // The weight bit is cleared and saved whenever hasCalorieData is false, regardless of the
        // device flags.
        if (hasCalorieData) {
            requireView().findViewById<CardView>(R.id.cv_weight)
                    ?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_weight)
                    ?.visibility = GONE
            specificModel = setEnableState(false, 7, specificModel)
            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        }
        // ECG and glucose cards always start hidden with bits 8 and 9 cleared; these saves always
        // run, so SPECIFIC_MODEL is written on every initView.
        requireView().findViewById<CardView>(R.id.cv_ecg)
                ?.visibility = GONE
        specificModel = setEnableState(false, 8, specificModel)
        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        requireView().findViewById<CardView>(R.id.cv_specific_blood_glucose)?.visibility = GONE
        specificModel = setEnableState(false, 9, specificModel)
        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        DeviceFeatureSettings.getFunctionFlagsAlt()
        val hasFemaleCycle = DeviceFeatureSettings.isFlagEnabled
        // The cycle card needs the feature flag on and flagValue exactly "0".
        if (hasFemaleCycle && DeviceFeatureSettings.flagValue == "0") {
            requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility = GONE
        }
        userInfo = UserDataStore.getInstance().getUserInfo()
        // userInfo is forced non-null with !!; the goals are copied once here.
        pageIndex = userInfo!!.stepGoal
        distanceGoal = userInfo!!.distanceGoal
        caloriesGoal = userInfo!!.caloriesGoal.toFloat()

        userInfo!!.sleepGoal
        requireView().findViewById<ImageView>(R.id.iv_share)?.setColorFilter(ContextCompat.getColor(appEntry.getContext(), R.color.toolbarIconColor))
        // Load initial data
        onDateChanged(selectedDate)
        // Set after onDateChanged, so the raw profile weight, with no unit conversion, replaces
        // anything the weight load wrote to tv_weight_line.
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_line)?.text = "${UserDataStore.getInstance().getUserInfo().weight}"
        // Setup charts
        styleChart("heart", requireView().findViewById(R.id.lc_specific_hr), heartEntries, ContextCompat.getColor(OSportApplication.getContext(), R.color.red_heart_color))
        styleChart("temp", requireView().findViewById(R.id.lc_specific_temp), tempEntries, ContextCompat.getColor(OSportApplication.getContext(), R.color.calories_deep_red))
        // The glucose chart is styled by styleHeartRateChart (y 1 to 10) and the weight chart by
        // initHeartRateChart (seven points).
        styleHeartRateChart(requireView().findViewById(R.id.lc_specific_blood_glucose),bloodGlucoseEntries)
        initHeartRateChart(requireView().findViewById(R.id.lc_specific_weight),weightEntries)
        setupBarChart(requireView().findViewById(R.id.bc_specific_bo))
        // Loads the day's blood pressure again; onDateChanged already did this for a bound device,
        // and this call also runs for an unbound one.
        loadBloodPressure(selectedDate)
        // 配置下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).let { refreshLayout ->
            refreshLayout.setEnableLoadMore(false)
            // Pull-to-refresh calls TodayRefreshListener; load-more is off.
            refreshLayout.setOnRefreshListener(TodayRefreshListener(this))
        }
        // 设置上次更新时间
        val dateFormat = SimpleDateFormat("'${appEntry.getContext().resources.getString(R.string.refresh_last_update)}' dd-MM HH:mm", Locale.getDefault())
        // The localised prefix sits inside single quotes in the pattern, so SimpleDateFormat
        // prints it as literal text before the day, month and time.
        requireView().findViewById<ClassicsHeader>(R.id.srl_header_today).let { header ->
            
            header.setTimeFormat(dateFormat)
        }

        // Setup click listeners
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setIconListeren(SpecificCalendarClick(this))
        // The calendar icon and date changes go to SpecificCalendarClick and
        // TempDateChangeListener, which receive this fragment.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(TempDateChangeListener(this))
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener(TodaySpecificShareClickListener(this))
        requireView().findViewById<ToolbarTextView>(R.id.tv_more).setOnClickListener(TodaySpecificPopupClickListener(this))
        requireView().findViewById<ProgressCircle>(R.id.pc_step).setOnClickListener(TodaySpecificStepClickListener(this))
        requireView().findViewById<ProgressCircle>(R.id.pc_distance).setOnClickListener(TodaySpecificDetailsType6ClickListener(this))
        requireView().findViewById<ProgressCircle>(R.id.pc_calories).setOnClickListener(TodaySpecificCaloriesClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_heart).setOnClickListener(TodaySpecificDetailsType1ClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_sleep).setOnClickListener(TodaySpecificSleepClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_pressure)?.setOnClickListener(TodaySpecificDetailsType16ClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_sport).setOnClickListener(TodaySpecificSportClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_bo).setOnClickListener(TodayDataClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_bp)?.setOnClickListener(TodaySpecificBpClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_temp).setOnClickListener(TodaySpecificDetailsType5ClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_manager).setOnClickListener(TodaySpecificManagerClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_specific_blood_glucose).setOnClickListener(TodaySpecificBloodGlucoseClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_female_cycle).setOnClickListener(TodaySpecificCycleClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_weight)?.setOnClickListener(TodaySpecificDetailsType17ClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_ecg)?.setOnClickListener(EcgClickListener(this))
        // Each toggle listener gets its own mutable flag, kept across its clicks and starting
        // true.
        val scanCount = Ref.BooleanRef().apply { element = true }
        val focusCount = Ref.BooleanRef().apply { element = true }
        val distanceCount = Ref.BooleanRef().apply { element = true }
        val calorieCount = Ref.BooleanRef().apply { element = true }
        val heightCount = Ref.BooleanRef().apply { element = true }
        val lscCount = Ref.BooleanRef().apply { element = true }
        val oddCount = Ref.BooleanRef().apply { element = true }
        val ecgCount = Ref.BooleanRef().apply { element = true }
        val hcorCount = Ref.BooleanRef().apply { element = true }

        requireView().findViewById<ImageView>(R.id.img_specific_heart_switch).setOnClickListener(
            TodaySpecificHeartToggleClickListener(scanCount, this)
        )
        requireView().findViewById<ImageView>(R.id.iv_specific_sleep_switch)
            .setOnClickListener(TodaySpecificSleepToggleListener(focusCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_temp_switch)
            .setOnClickListener(TodaySpecificTempToggleListener(distanceCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_po_switch)
            .setOnClickListener(PoToggleListener(calorieCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_bp_switch)
            .setOnClickListener(TodaySpecificBpToggleClickListener(heightCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_pressure_switch)
            .setOnClickListener(TodaySpecificPressureToggleListener(lscCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_weight_switch)
            .setOnClickListener(WeightToggleListener(oddCount, this))
        requireView().findViewById<ImageView>(R.id.img_specific_ecg_switch)
            .setOnClickListener(TodaySpecificEcgToggleClickListener(ecgCount, this))
        requireView().findViewById<ImageView>(R.id.iv_weeklys)?.setOnClickListener(TodaySpecificWeeklyClickListener(this))
        requireView().findViewById<ImageView>(R.id.img_specific_blood_glucose_switch)
            .setOnClickListener(TodaySpecificBloodGlucoseToggleListener(hcorCount, this))
        // The charts start folded, as their flags (true = hidden) and arrows (pull_hidden) start.
        for (chart in intArrayOf(ViewIds.lc_specific_hr, ViewIds.v_heart, ViewIds.lc_specific_sleep, ViewIds.lc_specific_temp, ViewIds.v_temp, ViewIds.bc_specific_bo,
                ViewIds.v_bo, ViewIds.av_specific_bp, ViewIds.bc_specific_pressure, ViewIds.lc_specific_weight, ViewIds.lc_specific_ecg, ViewIds.lc_specific_blood_glucose)) {
            requireView().findViewById<View>(chart).visibility = View.GONE
        }
        // Theme colours and the permission hint are applied last, after every view they touch is
        // set up.
        applyThemeColors()
        checkPermissions()
    }

    private var cacheTempid: String? = null
    private var cycleSwitchStatus: Boolean = false


    /**
     * Loads every blood pressure reading of date's day, matched by year, month and day with no
     * device filter, into bpList for av_specific_bp. The time label shows the reading with the
     * highest systolic value, not the latest one.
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
            // bpBean.date is forced non-null.
            tvLastBPTime?.text = DateUtils2.formatTime(bpBean.date!!)
        } else {
            val tvLastBPTime = view?.findViewById<ThemeTextView>(R.id.tv_last_bp_time)
            tvLastBPTime?.text = "00:00"
        }
        bpList.clear()
        bpList.addAll(bpLists)
        val bp = view?.findViewById<HomePageBPVIew>(R.id.av_specific_bp)
        bp?.setBPData(bpList)
    }

    /**
     * A null step record is ignored; otherwise StepRunnable runs on the UI thread when an activity
     * exists.
     */
    override fun showSteps(bean: StepBean?) {
        if (bean != null) {
            activity?.runOnUiThread(StepRunnable(this, bean))
        }
    }

    /**
     * Loads the day's glucose readings oldest first into bloodGlucoseEntries and redraws
     * lc_specific_blood_glucose; the time label ends on the latest reading. With no readings the
     * chart is cleared and both labels reset.
     */
    fun loadBloodGlucose(date: Date) {
        val bloodGlucoseBeans =
            BloodGlucoseBean().querySorted("date", Sort.ASCENDING) {
                equalTo("year", DateUtils2.getYear(date))
                equalTo("month", DateUtils2.getMonth(date))
                equalTo("day", DateUtils2.getDay(date))
            }
        AppLogger.log("showbloodGlucoseBeansdate $bloodGlucoseBeans")


        bloodGlucoseEntries.clear()
        if (bloodGlucoseBeans.isNotEmpty()) {
            AppLogger.log("showbloodGlucosesdate $bloodGlucoseBeans")
            val tvLastBlood =
                view?.findViewById<ThemeTextView>(R.id.tv_last_blood_glucose_time)
            tvLastBlood?.text = "00:00"
            for (glucose in bloodGlucoseBeans) {
                // Example: 07:30 is minute 450 and becomes x = 45.
                val minuteOfDay = DateUtils2.minuteOfDay(glucose.date!!)
                // x axis: minute of the day scaled down by 10
                val x = minuteOfDay.toFloat() / 10
                val y = glucose.bloodGlucose
                bloodGlucoseEntries.add(Entry(x, y))
                val glucoseDate = glucose.date
                val tvLastBloodGlucoseTime =
                    view?.findViewById<ThemeTextView>(R.id.tv_last_blood_glucose_time)
                // Overwritten on each pass, so the label ends on the last, latest reading; a null
                // date writes null text.
                tvLastBloodGlucoseTime?.text = glucoseDate?.let { timeFormatData(it) }
            }
            val chartBloodGlucose =
                view?.findViewById<LineChart>(R.id.lc_specific_blood_glucose)
            if (chartBloodGlucose != null) {
                // styleHeartRateChart fixes the y range at 1 to 10, so readings outside it fall
                // outside the drawn range.
                styleHeartRateChart(chartBloodGlucose, bloodGlucoseEntries)
            }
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

    /**
     * weightUnit is treated as kilograms by every branch; CURR_UNIT_WEIGHT 0 shows kg, 2 shows
     * stones with the pound remainder in the fraction, and any other value shows pounds. weight is
     * not read.
     */
    override fun showWeight(weight: WeightBean, weightUnit: Float) {
        var weightl = weightUnit
        when (PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)) {
            0 -> {
                val tvWeight = view?.findViewById<ThemeTextView>(R.id.tv_weight_line)
                tvWeight?.text = "" + NumberFormatUtil.formatFloat(weightl, "0.0")
                val tvWeightUnit = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time2)
                tvWeightUnit?.text = OSportApplication.getContext().resources.getString(R.string.kg)
            }
            2 -> {
                var text: String
                val f_st = weightl * 2.2046225f
                // remainder in pounds after whole stones (1 st = 14 lb)
                val sts = f_st % 14

                // Same encoding as buildWeightEntries: 75 kg is 165.35 lb, 11 stones and 11.35 lb,
                // so tost is 11.1135 and the text is its 0.00 form, about 11.11. A remainder from
                // 9 to 11 shows N.10, and above 13 the next stone, N+1.0.
                if (sts.toString().toFloat() > 9.0f || (sts.toString().toFloat() < -9.0f)) {
                    val tost = sts / 100 + (f_st - sts) / 14
                    text = if (sts < 11.0f) {
                        tost.toInt().toString() + ".10"
                    } else {
                        "" + NumberFormatUtil.formatFloat(tost, "0.00")
                    }
                    if (sts > 13.0f) {
                        text = (tost.toInt() + 1).toString() + ".0"
                    }
                } else {
                    // Small remainders use one digit: 70 kg is 11 st 0.32 lb, giving 11.032 before
                    // formatting with 0.00.
                    weightl = NumberFormatUtil.formatFloat(sts / 10 + (f_st - sts) / 14, "0.00")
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
                // Pounds by dividing by 0.45359236: 70 kg is about 154.3 lb.
                weight_lb1 /= 0.45359236f
                val weightlb = NumberFormatUtil.formatFloat(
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

    /**
     * Turns one day's oxygen readings into bars at x = minute of day / 10 with y = -(100 - SpO2).
     * Example: 97% at 08:20 is minute 500, a bar at x 50 of height -3, green because it is at
     * least 90; 88% would be yellow at -12. The time label ends on the last reading in list order.
     */
    fun drawBloodOxygenChart(bloodOxygenList: List<BOBean>) {
        val bloodOxygenEntries = ArrayList<BarEntry>()
        val colorsList = ArrayList<Int>()
        for (bloodOxygen in bloodOxygenList) {

            val mCurrentTime = bloodOxygen.date
            if (mCurrentTime != null) {
                val tvLastBO = view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time)
                tvLastBO?.text = DateUtils2.formatTime(mCurrentTime)
            }
            // date is forced non-null here, while the label above skips a null date.
            val x =
                DateUtils2.hourOf(bloodOxygen.date!!) * 60F + DateUtils2.minuteOf(
                    bloodOxygen.date!!
                )

            val y = -(100 - bloodOxygen.bloodOxygen).toFloat()
            bloodOxygenEntries.add(BarEntry(x / 10, y))
            if (bloodOxygen.bloodOxygen >= 90) {
                colorsList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.distance_deep_green))
            } else {
                colorsList.add(ContextCompat.getColor(OSportApplication.getContext(), R.color.colorLyellow))
            }
        }

        val chart = view?.findViewById<BarChart>(R.id.bc_specific_bo)
        if (chart != null) {
            chart.setTouchEnabled(false)
            // When the chart already holds data, only the entries and colours of the first data
            // set are replaced. The bar width set in the other branch stays as it was.
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
                dataSet.values = bloodOxygenEntries
                dataSet.colors = colorsList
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
            // Values are turned off on every data set whichever branch built them.
            for (set in chart.data.dataSets) {
                set.setDrawValues(false)
            }
            chart.animateXY(1000, 1000)
            chart.invalidate()
            // setupBarChart runs after the data is set, so the -30 to 0 axis and colours are
            // applied on every draw.
            setupBarChart(view?.findViewById(R.id.bc_specific_bo))
        }


    }

    /**
     * Refills tempEntries with one point per reading (x = minute of day / 10, y = temperature as
     * stored) and sets the time label to the last reading's time, so callers pass the list oldest
     * first. It does not redraw the chart; callers follow it with styleChart.
     */
    fun drawTemperatureList(temps: List<TempBean>) {
        AppLogger.log("showtempdate $temps")
        tempEntries.clear()
        view?.findViewById<ThemeTextView>(R.id.tv_last_temp_time)?.text = "00:00"
        if (temps.isNotEmpty()) {
            for (temp in temps) {
                // date is forced non-null.
                val minuteOfDay = DateUtils2.minuteOfDay(temp.date!!)
                tempEntries.add(Entry(minuteOfDay.toFloat() / 10, temp.temp))
                val tempDate = temp.date
                DateUtils2.formatTime(tempDate!!)
                view?.findViewById<ThemeTextView>(R.id.tv_last_temp_time)?.text =
                    if (tempDate != null) timeFormatData(tempDate) else "00:00"
            }
        }
    }


    /**
     * Switches the page to a new day: updates the date strip, then, only for a bound device,
     * reloads blood pressure, sleep, blood oxygen, temperature, heart rate, glucose and weight and
     * asks the presenter for the rest. The pull-to-refresh animation is finished at the end
     * whether the device is bound or not.
     */
    fun onDateChanged(currentStartTime: Date) {
        // selectedDate is set first because the helpers called below read the field.
        this.selectedDate = currentStartTime
        // userInfo holds the device info here, not the user profile.
        val userInfo = UserDataStore.getInstance().deviceInfo
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setDayTime(selectedDate)
        view?.findViewById<DateSelectView>(R.id.dsv_day)
            ?.setIconText("${DateUtils2.formatDay(currentStartTime)}")
        if (userInfo.isBind) {
            AppLogger.log("时间改变 切换数据源$currentStartTime")

            val boList =
                BOBean().query {
                    equalTo("year", DateUtils2.getYear(currentStartTime))
                    equalTo("month", DateUtils2.getMonth(currentStartTime))
                    equalTo("day", DateUtils2.getDay(currentStartTime))
                }

            loadBloodPressure(currentStartTime)
            // Its return value is ignored; the sleep chart is fed from sleepChartData, which
            // buildSleepData has just rebuilt.
            buildSleepData(currentStartTime)
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)
                ?.also { sleepChart ->
                    sleepChart.setData(
                        sleepChartData,
                        OSportApplication.getContext().run {
                            val windowManager =
                                getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            metrics.widthPixels
                        }, 0
                    )
                }
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.refresh()

            if (boList.isNotEmpty()) {
                drawBloodOxygenChart(boList)
            } else {
                view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time)?.text = "00:00"
                view?.findViewById<ThemeTextView>(R.id.tv_bo_line)?.text =
                    "0%"
                view?.findViewById<BarChart>(R.id.bc_specific_bo)?.clear()
            }

            // The isInitialized guard covers a call made before initInjector created the
            // presenter.
            if (::presenter.isInitialized)
                presenter.showDay(selectedDate)
            val tempBeanList =
                TempBean().querySorted("date", Sort.ASCENDING) {
                    equalTo("year", DateUtils2.getYear(currentStartTime))
                    equalTo("month", DateUtils2.getMonth(currentStartTime))
                    equalTo("day", DateUtils2.getDay(currentStartTime))
                }
            // Cleared here and again inside drawTemperatureList.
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

            // Runs its query in a coroutine, so the heart chart updates after this method returns.
            loadLatestHeartRate()

            loadBloodGlucose(currentStartTime)
            // styleChart rebuilds the chart from tempEntries; on an empty list it is cleared
            // straight after so the no-data text shows.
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

            // Weight covers the whole selected year, not the day.
            val weightList =
                WeightBean().querySorted("date", Sort.ASCENDING) {
                    equalTo("year", DateUtils2.getYear(selectedDate))
                }
            weightEntries.clear()
            var tvLastWeightTime = view?.findViewById<ThemeTextView>(R.id.tv_last_weight_time)
            tvLastWeightTime?.text = "00:00"
            if (weightList.isNotEmpty()) {
                updateWeightData(weightList)


                val chartWeight = view?.findViewById<LineChart>(R.id.lc_specific_weight)
                if (chartWeight != null) {
                    initHeartRateChart(chartWeight, weightEntries)
                }

                // The label is overwritten on each pass, ending on the newest reading of the
                // ascending list.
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
                weight?.text = "" + UserDataStore.getInstance().userInfo.weight
                val weightChart = view?.findViewById<LineChart>(R.id.lc_specific_weight)
                weightChart?.clear()
                weightEntries.clear()
            }
            // Runs in both branches and refills weightEntries from the year's newest seven
            // readings.
            buildWeightEntries()
        }

        // Ends a running pull-to-refresh in every case, including an unbound device.
        view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.finishRefresh()
    }
    private val cachedViews: MutableMap<Int, View?> =
        mutableMapOf()



    /**
     * Labels the glucose chart's x axis. value is a ten-minute slot, so 87.5 truncates to 87,
     * which is 14 hours and 3 slots, shown as 14:30. Hour 0 uses a single-digit hour such as 0:30,
     * and slot 144 wraps to 00:00.
     */
    class TimeAxisFormatter() : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            var hours = value.toInt() / 6
            var minutes = (value.toInt() - hours * 6) * 10
            // 格式化时间
            return if (hours == 0) {
                val timeString = String.format("0:%02d", minutes)
                timeString

            } else if (hours == 24) {
                hours = 0
                val timeString = String.format("%02d:%02d", hours, minutes)
                timeString

            } else {
                val timeString = String.format("%02d:%02d", hours, minutes)
                timeString

            }
        }
    }




    /**
     * Styles lc_specific_blood_glucose with a gray line and red points over a fixed y range of 1
     * to 10 and an x range of -0.1 to 144 ten-minute slots. A new LineData replaces the old one on
     * each call; touch and zoom are off.
     */
    private fun styleHeartRateChart(mChartHr: LineChart, chartLineEntryHr: List<Entry>) {

        val theme = ResourceHelper

        val mRedColor = theme.getColor(R.color.red_heart_color)
        val grayColor = theme.getColor(R.color.gray_heart_color)

        val mHrDataSet = LineDataSet(chartLineEntryHr, "")


        mHrDataSet.color = grayColor
        mHrDataSet.setCircleColor(mRedColor)
        mHrDataSet.lineWidth = 3f
        mHrDataSet.setDrawCircles(true)

        val xAxisHr = mChartHr.getXAxis()
        val yAxisHr = mChartHr.getAxisLeft()





        // 设置图表的描述、是否显示网格线
        val description = mChartHr.getDescription()
        description.isEnabled = false
        // MPAndroidChart raises a label count below 2 to 2; this count is later replaced by
        // setLabelCount(2, true), which forces labels at 1 and 10.
        yAxisHr.setLabelCount(1, false)
        yAxisHr.setDrawAxisLine(false)
        yAxisHr.axisLineColor = Color.TRANSPARENT



        yAxisHr.enableGridDashedLine(5f, 5f, 0F)

        yAxisHr.axisMinimum = 1f
        yAxisHr.axisMaximum = 10f

        xAxisHr.textColor = Color.TRANSPARENT
        // Y axis colours are only set when a global text colour exists; in themed mode the label
        // colour is the card background colour, falling back to white when empty.
        if (getglobalTextColor1() != "") {
            //修改y轴文字颜色
            if (isImperial || isCustomBackground) {
                var mHomeCellBackColor: String = getHomeCellBackColor1() ?: ""
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    theme.getColor(R.color.white)
                } else {
                    Color.parseColor(mHomeCellBackColor)
                }
                yAxisHr.textColor = mHomeTextColor
                yAxisHr.gridColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )
                yAxisHr.axisLineColor = if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                    getglobalTextColor1()
                )
            } else {
                //修改y轴文字颜色
                yAxisHr.textColor = theme.getColor(R.color.white)
                yAxisHr.gridColor = theme.getColor(R.color.toolbarTextTitle)
                yAxisHr.axisLineColor = theme.getColor(R.color.white)
            }


        }


        xAxisHr.position = XAxis.XAxisPosition.BOTTOM


        // 隐藏右侧 Y 轴
        mChartHr.getAxisRight().setEnabled(false)


        // 隐藏图例
        val legend = mChartHr.getLegend()
        legend.isEnabled = false


        xAxisHr.setDrawAxisLine(true)
        xAxisHr.setDrawGridLines(false)

        xAxisHr.setAxisMinimum(-0.1f) // 设置X轴的最小值
        xAxisHr.enableAxisLineDashedLine(2.0f, 4.0f, 0f)
        if (getglobalTextColor1() != "") {

            if (isImperial || isCustomBackground) {

                xAxisHr.textColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )
                xAxisHr.axisLineColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )

                var mHomeCellBackColor: String = getHomeCellBackColor1() ?: ""
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    Color.WHITE

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                // In themed mode the chart background takes the home cell colour, matching its
                // card.
                mChartHr.setBackgroundColor(mHomeTextColor)
            } else {
                xAxisHr.textColor = theme.getColor(R.color.toolbarTextTitle)
                xAxisHr.axisLineColor = theme.getColor(R.color.toolbarTextTitle)
            }


        }


        description.isEnabled = false

        var lineDataHr: LineData? = LineData(mHrDataSet)
        lineDataHr!!.setDrawValues(false)
        mChartHr.setData(lineDataHr)

        mChartHr.invalidate()
        mChartHr.animateX(1000)

        // Scaling and touch are off, so the chart cannot be zoomed or highlighted.
        mChartHr.setScaleEnabled(false) // 缩放
        mChartHr.setTouchEnabled(false) // 触摸
        var yAxis: YAxis = mChartHr.getAxisLeft()
        yAxis.setLabelCount(2, true) // 设置左侧Y轴标签显示数量


        mChartHr.setNoDataText(theme.getString(R.string.heart_rate_nozone))


        xAxisHr.setAxisMaximum(144f) // 设置X轴的最大值

        xAxisHr.labelCount = 5 // 设置 X 轴上标签的数量
        // TimeAxisFormatter turns the slot number into hours and minutes.
        xAxisHr.valueFormatter =
            TimeAxisFormatter()


    }
    /**
     * Styles the heart or temperature line chart as a filled, smoothed line in color. name "heart"
     * sets y 50 to 200; any other name sets 34 to 41. A null chart returns early and leaves the
     * chart as it was.
     */
    fun styleChart(name: String, mChartHr: LineChart?, chartLineEntryHr: List<Entry>, color: Int) {
        //设置图表的数据
        val mHrDataSet = LineDataSet(chartLineEntryHr, "")
        val mRedColor = color
        if (mChartHr == null) {
            return
        }
        mHrDataSet.color = mRedColor
        mHrDataSet.setCircleColor(mRedColor)
        mHrDataSet.lineWidth = 1f
        mHrDataSet.setDrawFilled(true)
        mChartHr.setDrawBorders(false)
        mHrDataSet.setDrawCircles(false)
        mHrDataSet.fillColor = mRedColor
        // fillAlpha 70 of 255 gives about 27% opacity under the line.
        mHrDataSet.fillAlpha = 70
        // HORIZONTAL_BEZIER draws the line as curves between points.
        mHrDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val xAxisHr = mChartHr.getXAxis()
        val yAxisHr = mChartHr.getAxisLeft()
        // 设置图表的描述、是否显示网格线
        val description = mChartHr.getDescription()
        description.isEnabled = false
        // Label count 1 is raised to 2 by MPAndroidChart and replaced later by setLabelCount(2,
        // true), which puts labels at the axis minimum and maximum.
        yAxisHr.setLabelCount(1, false)
        yAxisHr.setDrawAxisLine(false)
        yAxisHr.axisLineColor = Color.TRANSPARENT
        yAxisHr.enableGridDashedLine(5f, 5f, 0F)
        if(name=="heart") {
            yAxisHr.axisMinimum = 50f
            yAxisHr.axisMaximum = 200f
        }else{
            yAxisHr.axisMinimum = 34f
            yAxisHr.axisMaximum = 41f
        }



        xAxisHr.textColor = Color.TRANSPARENT
        // Colours change only when a global text colour exists; otherwise the chart keeps its
        // default axis colours.
        if (getglobalTextColor1() != "") {
            //修改y轴文字颜色
            if (isImperial || isCustomBackground) {
                var mHomeCellBackColor: String = getHomeCellBackColor1() ?: ""
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    Color.WHITE

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                yAxisHr.textColor = mHomeTextColor
                yAxisHr.gridColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )
                yAxisHr.axisLineColor = if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                    getglobalTextColor1()
                )
            } else {
                //修改y轴文字颜色
                yAxisHr.textColor = ContextCompat.getColor(
                    OSportApplication.getContext(),
                    R.color.white
                )
                yAxisHr.gridColor =
                    ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
                yAxisHr.axisLineColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.white)
            }


        }


        xAxisHr.position = XAxis.XAxisPosition.BOTTOM


        // 隐藏右侧 Y 轴
        mChartHr.getAxisRight().setEnabled(false)


        // 隐藏图例
        val legend = mChartHr.getLegend()
        legend.isEnabled = false


        xAxisHr.setDrawAxisLine(true)
        xAxisHr.setDrawGridLines(false)

        xAxisHr.setAxisMinimum(-0.1f) // 设置X轴的最小值
        xAxisHr.enableAxisLineDashedLine(2.0f, 4.0f, 0f)
        if (getglobalTextColor1() != "") {

            if (isImperial || isCustomBackground) {

                xAxisHr.textColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )
                xAxisHr.axisLineColor =
                    if (TextUtils.isEmpty(getglobalTextColor1())) Color.WHITE else Color.parseColor(
                        getglobalTextColor1()
                    )

                var mHomeCellBackColor: String = getHomeCellBackColor1() ?: ""
                var mHomeTextColor = if (TextUtils.isEmpty(mHomeCellBackColor)) {
                    Color.WHITE

                } else {
                    Color.parseColor(mHomeCellBackColor)


                }
                // The chart background takes the home cell colour in themed mode, matching its
                // card.
                mChartHr.setBackgroundColor(mHomeTextColor)
            } else {
                xAxisHr.textColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
                xAxisHr.axisLineColor = ContextCompat.getColor(OSportApplication.getContext(),R.color.toolbarTextTitle)
            }


        }


        description.isEnabled = false

        var lineDataHr: LineData? = LineData(mHrDataSet)
        lineDataHr!!.setDrawValues(false)
        mChartHr.setData(lineDataHr)

        mChartHr.invalidate()
        mChartHr.animateX(1000)

        mChartHr.setScaleEnabled(false) // 缩放
        mChartHr.setTouchEnabled(false) // 触摸
        var yAxis: YAxis = mChartHr.getAxisLeft()
        yAxis.setLabelCount(2, true) // 设置左侧Y轴标签显示数量
        val resources = OSportApplication.getContext().resources

        mChartHr.setNoDataText(resources.getString(R.string.heart_rate_nozone))


        // x runs to 144 ten-minute slots, the same scale drawTemperatureList uses.
        xAxisHr.setAxisMaximum(144f) // 设置X轴的最大值

        xAxisHr.labelCount = 5 // 设置 X 轴上标签的数量
        // Labels every 24 slots, four hours, through PaddedTimeAxisFormatter.
        xAxisHr.valueFormatter =
            PaddedTimeAxisFormatter(

            )

    }

    /**
     * Maps ten-minute slot numbers to four-hourly labels: 24 slots is 240 minutes, so 24 reads
     * 4:00 and 120 reads 20:00. Slot 144, the end of the day, gets no label.
     */
    class PaddedTimeAxisFormatter() : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // toInt() truncates, so 24.9 still reads "4:00"; any value that does not truncate to
            // one of these six numbers gets an empty label.
            return when (value.toInt()) {
                0 -> "00:00"
                24 -> "4:00"
                48 -> "8:00"
                72 -> "12:00"
                96 -> "16:00"
                120 -> "20:00"
                else -> {""

                }

                //最后一位不显示
            }
        }
    }


    /**
     * Handles a date picked elsewhere: request 1 with result 2 carries SELECT_DATE as yyyy-MM-dd.
     * A string that does not parse leaves the page unchanged. The local selectedDate here is the
     * raw string and shadows the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("回调到fragment")
        if(1==requestCode){
            if(2==resultCode){
                val selectedDate = data!!.getStringExtra("SELECT_DATE")
                val dateWarning= DateUtils2.parseDate(selectedDate, "yyyy-MM-dd")
                if(dateWarning!=null){

                    onDateChanged(dateWarning)
                    // Repeats the assignment onDateChanged already made.
                    this.selectedDate=dateWarning

                }
                AppLogger.log("接收到选择值 $selectedDate")
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The view cache is emptied with the view.
        cachedViews.clear()

    }

    override fun onDetach() {
        super.onDetach()
        // The counterpart of registerEventBus in onStart.
        unRegisterEventBus(this)
        // presenter is reached only when presenter is set.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    /**
     * EventBus delivers on the main thread, so view updates here need no posting. messageType is
     * matched by equals: strings for most cases and the Int 9, which reloads the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "BLUETOOTH_MESSAGE" -> {
                if (event.message is String) {
                    // "CONNECTIONNTING" is matched exactly as spelled; a missing tv_conn returns
                    // from the whole handler.
                    when (event.message as String) {
                        "CONNECTIONNTING" -> {
                            val ivConn: ImageView? = view?.findViewById(R.id.iv_conn)

                            if (ivConn != null) {
                                ivConn.setImageResource(R.mipmap.today_disconnect)
                            }
                            val tvConnTitle: ToolbarTextView =
                                view?.findViewById(R.id.tv_conn)
                                    ?: return

                            tvConnTitle.text = OSportApplication.getContext().resources
                                .getString(R.string.device_state_connecting)
                        }

                        "CONNECTION_SUCCESS" -> {
                            var logString = StringBuilder("连接成功  ")
                            logString = logString.append(
                                UserDataStore.getInstance().deviceInfo
                            ).append(' ')

                            AppLogger.log(logString.toString())


                            // On success the toolbar is updated and an auto refresh runs the
                            // pull-to-refresh listener.
                            setConnectState(true)

                            val refreshLayout =
                                view?.findViewById<SmartRefreshLayout>(R.id.srl_main)
                            refreshLayout?.autoRefresh()


                        }

                        "CONNECTION_FAILED_RECONNECT", "CONNECTION_FAILED" -> {

                            // Both failure messages show the disconnected icon for a bound device.
                            setConnectState(false)

                        }
                    }
                }
            }


            "UPDATE_TYPE_BATTERY" -> {


                // A battery update reruns the whole theme pass, which also redraws the battery
                // label and icon.
                applyThemeColors()

            }




            "UPDATE_TYPE_STEP" -> {

                val date = event.message as Date
                // Here the event's own date is compared with selectedDate; the other update types
                // compare today.
                if (isSameDay(date)) {
                    // presenter is called without an isInitialized check.
                    presenter.showStepDay(selectedDate)
                    var healthConnectStatus = OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")

                    // Health Connect sync needs the remote flag empty or 1, the user's opt-in
                    // preference and an installed provider; the sync runs in the view's lifecycle
                    // scope.
                    if (healthConnectStatus.isEmpty() || Integer.parseInt(healthConnectStatus) == 1) {
                        try {

                            val isOpen = PreferenceStore.getBoolean(
                                "is_open_health_connect", false
                            )
                            val manager: HealthConnectManager =
                                OSportApplication.instance.healthConnectManager;
                            if (isOpen && manager.providerStatus == ProviderStatus.INSTALLED
                            ) {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    asyncStepToHealthConnect()
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            AppLogger.log("Health Connect ERROR: $e")
                        }
                    }
                }
            }

            "UPDATE_TYPE_HR" -> {
                // Only reloads heart rate while today is the selected day.
                if (isSameDay(Date())) {

                    presenter.showHeartRateDay(selectedDate)

                }
            }

            "UPDATE_TYPE_TEMP" -> {
                if (isSameDay(Date())) {

                    presenter.showTempDay(selectedDate)

                }
            }

            "UPDATE_TYPE_BP" -> {
                if (isSameDay(Date())) {

                    presenter.showBloodPressureDay(selectedDate)

                }
            }
            "UPDATE_TYPE_BO" -> {
                if (isSameDay(Date())) {

                    presenter.showBloodOxygenDay(selectedDate)

                }
            }

            "authorize_complete", "bluetooth_enabled_change" -> {
                // Permissions are checked again after an authorisation or a Bluetooth state
                // change.
                checkPermissions()
            }


            "event_change_unit" -> {
                val unitStringArray = arrayOf(
                    OSportApplication.getContext().resources.getString(R.string.kmdistanceunit),
                    OSportApplication.getContext().resources.getString(R.string.imdistanceunit),
                )

                // CURR_UNIT 1 selects the imperial label, index 1 of the array.
                if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) {// 公制0 ；英制一
                    requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                        .setCenterAndBottom(
                            unitStringArray[1]

                        )

                    requireView().findViewById<ThemeTextView>(R.id.ttv_pace_unit).text =
                        unitStringArray[1]

                } else {
                    requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                        .setCenterAndBottom(
                            unitStringArray[0]

                        )

                    requireView().findViewById<ThemeTextView>(R.id.ttv_pace_unit).text =
                        unitStringArray[0]
                }
            }
            "event_change_unit_temperature" -> {

                // Only the unit label changes; the value stays in its old unit until the next
                // temperature callback.
                if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {// 公制0 ；英制一

                    val tvTempUnit: ThemeTextView? =
                        view?.findViewById(R.id.tv_temp_line_temperature)

                    if (tvTempUnit != null) {
                        tvTempUnit.text = OSportApplication.getContext().resources
                            .getString(R.string.temp_fahrenheit_unit)
                    }


                } else {

                    val tvTempUnit: ThemeTextView? =
                        view?.findViewById(R.id.tv_temp_line_temperature)
                    if (tvTempUnit != null) {
                        tvTempUnit.text = OSportApplication.getContext().resources
                            .getString(R.string.temp_unit)
                    }
                }

            }

            "event_change_unit_format" -> {


                val dateSelectView: DateSelectView = requireView().findViewById(R.id.dsv_day)

                // Redraws the date strip so it picks up the new format.
                dateSelectView.setDayTime(selectedDate)

            }
            "event_change_menstrual_cycle" -> {

                PreferenceStore.getInt("google_dirve_syn_every_day", 0);
                // The cycle card shows when the women's health switch was opened and
                // first_selected_mode is "0".
                if (PreferenceStore.getBoolean("first_womens_health_button_open", false)
                    && PreferenceStore.getString("first_selected_mode", "0") == "0") {
                    requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility =
                        View.GONE

                }

            }
            9 -> {

                // Int 9 message type: reloads the currently selected day.
                onDateChanged(selectedDate)


            }



            "TIME_REFRESH_MESSAGE" -> {

                // Jumps the page to today.
                onDateChanged(Date())

            }

            "UPDATE_TYPE_PRESSURE" -> {
                if (isSameDay(Date())) {
                    presenter.showStressDay(selectedDate)
                }
            }

            "update_type_weight" -> {
                if (isSameDay(Date())) {
                    presenter.showWeightDay(selectedDate)
                }
            }

            "update_type_bloodglucose" -> {
                if (isSameDay(Date())) {
                    presenter.showGlucoseDay(selectedDate)
                }
            }
            "ECG_DETAIL_DATA" -> {

                // ECG details show the card without checking ecgSwitchEnabled, unlike showEcg, and
                // save bit 8.
                val ecgBean:ECGBean = event.message as ECGBean
                val cvDetect:CardView = requireView().findViewById(R.id.cv_ecg);
                cvDetect.visibility = View.VISIBLE
                val tvEcgTime:ThemeTextView=requireView().findViewById(R.id.tv_ecg_time)
                tvEcgTime.text=DateUtils2.formatDate(ecgBean.date!!)

                requireView().findViewById<EcgShowView>(R.id.lc_specific_ecg)
                    .setData(
                        ecgBean.ecgDataArr, 1
                    )
                    specificModel= setEnableState(true, 8, this.specificModel);


                PreferenceStore.putValue("SPECIFIC_MODEL", this.specificModel);
            }




        }
    }
    /**
     * Refreshes the toolbar connection state; when connected the theme is reapplied, otherwise a
     * bound device starts an auto refresh through the pull-to-refresh listener.
     */
    override fun onResume() {
        super.onResume()
        setConnectState(DeviceManager2.instance.isConnected())
        if (DeviceManager2.instance.isConnected()) {
            applyThemeColors()
        } else {
            if (UserDataStore.instance.deviceInfo.isBind){
                (view?.findViewById<View>(ViewIds.srl_main) as SmartRefreshLayout?)?.autoRefresh()
            }
        }
    }




    override fun onStart() {
        super.onStart()
        // EventBus registration for onGetEvent starts here.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * The sleep card ends visible when hasSleepData is true or hasTempSupport is false. The hour
     * and minute labels reset to 0 before SpecificSleepUpdater fills them for a non-null total on
     * the UI thread.
     */
    override fun showSummary(sleepTotal: Int?, deepSleepMin: Int?, sleepTotal2: Int?) {
        (view?.findViewById<View>(ViewIds.cv_specific_sleep) as CardView?)?.visibility = View.VISIBLE
        if (hasSleepData) {
            (view?.findViewById<View>(ViewIds.cv_specific_sleep) as CardView?)?.visibility =
                View.VISIBLE
        } else {
            (view?.findViewById<View>(ViewIds.cv_specific_sleep) as CardView?)?.visibility = View.GONE
        }
        if (!hasTempSupport) {
            (view?.findViewById<View>(ViewIds.cv_specific_sleep) as CardView?)?.visibility =
                View.VISIBLE
        }
        (view?.findViewById<View>(ViewIds.tv_specific_sleep_hour) as ThemeTextView?)?.text = "0"
        (view?.findViewById<View>(ViewIds.tv_specific_sleep_min) as ThemeTextView?)?.text = "0"
        if (sleepTotal != null) {
            activity?.runOnUiThread(SpecificSleepUpdater(this, sleepTotal))

        }

    }

    /**
     * Styles the weight chart: up to seven points from buildWeightEntries at x 0 to 6 inside an x
     * range of -0.5 to 7, with a y range set by CURR_UNIT_WEIGHT: 0 to 250 kg, 0 to 40 stones, or
     * 0 to 551 lb (250 kg is about 551 lb).
     */
    fun initHeartRateChart(hrChart: LineChart, input: List<Entry>) {

        val dataSet = LineDataSet(input, "")
        val cycleGreenColor = ContextCompat.getColor(OSportApplication.getContext(), com.benda.fitpro.R.color.green_heart_color)
        // 线条粗细
        dataSet.setLineWidth(3f)
        // 线条颜色
        dataSet.setColor(ContextCompat.getColor(OSportApplication.getContext(), com.benda.fitpro.R.color.gray_heart_color))
        // 线条点的设置
        dataSet.setCircleColor(cycleGreenColor)
        dataSet.setDrawCircles(true)

        val xAxis = hrChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val axisRight = hrChart.axisRight
        // 设置不可视右边轴
        axisRight.isEnabled = false
        val legend = hrChart.legend
        legend.isEnabled = false
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setAxisMinimum(-0.5f)
        if (getglobalTextColor1() != "") {
            xAxis.textColor =
                getglobalTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
            xAxis.axisLineColor =
                getglobalTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
        }
        val description = hrChart.description
        description.isEnabled = false
        val leftAxis = hrChart.axisLeft
        // Label count 10 here and 0 later; MPAndroidChart raises a count below 2 to 2, so two
        // labels are drawn once drawLabels is turned back on.
        leftAxis.setLabelCount(10)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        val unit = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)
        when (unit) {
            0 -> { //kg
                leftAxis.setAxisMinimum(0f)
                leftAxis.setAxisMaximum(250f)
            }

            2 -> { //st
                leftAxis.setAxisMinimum(0f)
                leftAxis.setAxisMaximum(40f)
            }

            else -> { //lb
                leftAxis.setAxisMinimum(0f)
                leftAxis.setAxisMaximum(551f)
            }
        }
        // The guard checks the global text colour, but the colours set come from the nav text
        // colour.
        if (getglobalTextColor1() != "") {
            leftAxis.textColor =
                getnavTextColor1().let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
            leftAxis.gridColor =
                getThemeColor()?.navTextColor.let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
            leftAxis.axisLineColor =
                getThemeColor()?.navTextColor.let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
        }
        val data = LineData(dataSet)

        // 将数据绑定到折现图
        data.setDrawValues(false)
        hrChart.data = data

        hrChart.invalidate()
        // The circle radius is set after invalidate; the animation below redraws with it.
        dataSet.setCircleRadius(3f)
        hrChart.animateX(1000)
        hrChart.setScaleEnabled(false)
        hrChart.setTouchEnabled(false)
        hrChart.setNoDataText(
            OSportApplication.getContext().resources.getString(
                com.benda.fitpro.R.string.heart_rate_nozone
            )
        )



        val leftAis = hrChart.axisLeft
        leftAis.setLabelCount(0)

        leftAis.setDrawLabels(true)
        xAxis.setAxisMaximum(7f)
        // Granularity 1 keeps x labels on whole point indices.
        xAxis.setGranularity(1f)
        xAxis.setAxisMinimum(-0.5f)
        xAxis.setLabelCount(5)
        xAxis.setValueFormatter(EmptyAxisFormatter())

    }

    /**
     * Shows the permission icon with a click handler and an endless 800 ms fade from opaque to
     * clear, or hides it, cancels its running animation and restores full opacity.
     */
    fun setPermissionHint(showHint: Boolean) {
        if (showHint) {
            (view?.findViewById<View>(ViewIds.img_today_permission) as ImageView?)?.visibility = View.VISIBLE
            (view?.findViewById<View>(ViewIds.img_today_permission) as ImageView?)
                ?.setOnClickListener(PermissionClickListener(this@TodaySpecificFragment))
        } else {
            (view?.findViewById<View>(ViewIds.img_today_permission) as ImageView?)?.visibility = View.GONE
        }
        //添加动画
        if ((view?.findViewById<View>(ViewIds.img_today_permission) as ImageView?) != null) {
            val imageButton = view?.findViewById<View>(ViewIds.img_today_permission) as ImageView?
            if (showHint) {
                val alpha = AlphaAnimation(1f, 0f)
                alpha.duration = 800
                alpha.interpolator = LinearInterpolator()
                // Animation.INFINITE repeats until the hide branch cancels it.
                alpha.repeatCount = Animation.INFINITE
                imageButton?.startAnimation(alpha)
            } else {
                val animationSet = AnimationSet(true)
                animationSet.cancel()
                animationSet.reset()
                imageButton?.animation?.cancel()
                imageButton?.alpha = 1F
            }
        }
    }


    /**
     * weightList only decides the time label and whether the chart points are rebuilt; the points
     * come from buildWeightEntries' own year query. The label ends on the last element, so callers
     * pass the list oldest first.
     */
    fun updateWeightData(weightList: List<WeightBean>) {
        weightEntries.clear()
        (view?.findViewById<View>(ViewIds.tv_last_weight_time) as ThemeTextView?)?.text = "00:00"
        if (weightList.isNotEmpty()) {
            weightList.forEach { weightBean ->
                val date = weightBean.date
                (view?.findViewById<View>(ViewIds.tv_last_weight_time) as ThemeTextView?)?.text =
                    if (date != null) timeFormatData(date) else "00:00"
            }
            buildWeightEntries()
        }
        AppLogger.d("showtempdateweight== ${weightList}++${weightEntries}")
    }

    override fun showBO(bo: BOBean?, bo1: Int, bpm: Int) {
        // A null reading does nothing.
        bo ?: return
        activity?.runOnUiThread(BoUpdateRunnable(this, bo))
    }

    /**
     * Builds the manual measurement popup on each call: themed background, a four-column grid of
     * five items, and SpecificManualItemClick for clicks. The shared popupWindow is shown under
     * anchor only when not already showing.
     */
    fun showPopupWindow(anchor: View) {
        val inflater = LayoutInflater.from(this.context)
        @SuppressLint("InflateParams") val popupView =
            inflater.inflate(com.benda.fitpro.R.layout.pop_manuai_model, null)
        // Background recolouring needs a nav background colour; two colours make a gradient,
        // otherwise the first is used.
        if (getNavBackColor1() != "") {
            if (getBackGroundColorLists()?.size == 2) {
                val gradientDrawable: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) },
                        getBackGroundColorLists()?.get(1).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) }
                    )
                )
                popupView.background = gradientDrawable
            } else {
                popupView.setBackgroundColor(getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })
            }
        }
        val rvManualModel: RecyclerView = popupView.findViewById(com.benda.fitpro.R.id.rv_manuai_model)
        val tv_more: ThemeTextView? = popupView.findViewById(com.benda.fitpro.R.id.tv_more)
        if (getnavImageColor1() != "") {
            // The popup's title takes the nav image colour unless the theme is white.
            if (getThemeColor()?.themeName != "white" && tv_more != null){
                tv_more.setTextColor(getnavImageColor1().let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })

            }
        }

        // LinkedHashSet keeps insertion order and drops items equal by equals(); the last number
        // of each item is passed to ManualDetectionModelItem as given.
        val exRecycleList: LinkedHashSet<ManualDetectionModelItem> = LinkedHashSet()

        exRecycleList.add(
            ManualDetectionModelItem(
                com.benda.fitpro.R.mipmap.manual_heartrate,
                getString(com.benda.fitpro.R.string.manage_hr), 1
            )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_spo2,
                        getString(com.benda.fitpro.R.string.str_main_sp02), 4

                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bloodpressure,
                        getString(com.benda.fitpro.R.string.str_main_bp), 5

                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bodytemp,
                        getString(com.benda.fitpro.R.string.body_temperature), 3
                )
        )
        exRecycleList.add(
                ManualDetectionModelItem(
                        com.benda.fitpro.R.mipmap.manual_bloodglucose,
                        getString(com.benda.fitpro.R.string.blood_glucose), 10
                )
        )


        //去重
        val finalExRecycleList = exRecycleList.toList()
        val exAdapter =
            ManualDetectionAdapter(com.benda.fitpro.R.layout.item_manuai_model, finalExRecycleList)


        // Four columns, so the five items fill one row and start a second.
        rvManualModel.layoutManager = GridLayoutManager(activity, 4)
        rvManualModel.adapter = exAdapter
        exAdapter.setOnItemClickListener(SpecificManualItemClick(this))

        popupWindow.contentView = popupView
        popupWindow.isOutsideTouchable = true
        // Focusable with outside touches enabled, so a tap outside or back dismisses it.
        popupWindow.isFocusable = true
        // With clipping off the popup may extend past the screen edges.
        popupWindow.isClippingEnabled = false
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(anchor)
        }
        // The dismiss listener is set after showing, on every call.
        popupWindow.setOnDismissListener(PopupDismissListener.INSTANCE)

    }


    /**
     * Same time_format choice as formatDate with "HH:mm " in front, so the default 3 gives HH:mm
     * dd-MM-yyyy. The pattern is kept in cachedString before formatting.
     */
    fun timeFormatData(date: Date): String {
        val formatStr = if (PreferenceStore.instance.getInt("time_format", 3) == 0) {
            "HH:mm" + " " + "yyyy-MM-dd"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 1) {
            "HH:mm" + " " + "yyyy-dd-MM"
        } else if (PreferenceStore.instance.getInt("time_format", 3) == 2) {
            "HH:mm" + " " + "MM-dd-yyyy"
        } else {
            "HH:mm" + " " + "dd-MM-yyyy"
        }

        cachedString = formatStr
        return DateUtil.format(date, cachedString)
    }


    override fun viewResume() {
        if (::presenter.isInitialized) {
            setConnectState(DeviceManager2.instance.isConnected())
            // For a device typed DEVICE_EVMERO, the selected date is not pushed and no temperature
            // day is requested. Theme and permission checks still run, but only when a presenter
            // exists.
            if (UserDataStore.instance.deviceInfo.deviceType != "DEVICE_EVMERO"){
                DeviceManager2.instance.syncDate(selectedDate)
                presenter.showDay(selectedDate)
            }
            applyThemeColors()
            checkPermissions()
        }
    }

    override fun showEcg(ecg: ECGBean?) {
        // A null ECG changes nothing. The time and trace are set on every call, and both views are
        // cast without a null check, so the view must exist.
        ecg?.let {
            // ECG card visibility changes only while the ECG card is gone. When it is
            // shown, flag 8 is set on specificModel and persisted under SPECIFIC_MODEL.
            if ((view?.findViewById<View>(ViewIds.cv_ecg) as CardView?)?.visibility == View.GONE) {
                if (ecgSwitchEnabled) {
                    (view?.findViewById<View>(ViewIds.cv_ecg) as CardView?)?.visibility = View.VISIBLE
                    specificModel = setEnableState(true, 8, specificModel)
                    PreferenceStore.instance.putValue("SPECIFIC_MODEL", specificModel)
                } else {
                    (view?.findViewById<View>(ViewIds.cv_ecg) as CardView?)?.visibility = View.GONE
                }
            }
            (view?.findViewById<View>(ViewIds.tv_ecg_time) as ThemeTextView).text =
                DateUtils2.instance.formatDate(it.date!!)
            (view?.findViewById<View>(ViewIds.lc_specific_ecg) as EcgShowView).setData(it.ecgDataArr, 1)
        }
    }

    /**
     * Fills the sport card from the latest session. A null session shows placeholders and clears
     * the sportBean field; otherwise distance, calories, time, heart rate and pace are filled, the
     * model number picks icons and name, and remote config can replace them.
     */
    @SuppressLint("SetTextI18n")
    override fun showSport(sportBean: SportBean?) {
        if (null == sportBean) {
            // The null case takes its unit from CURR_UNIT; the non-null path below uses
            // PaceFormatter.isMetric().
            val unit = if (PreferenceStore.getInt(
                    "CURR_UNIT",
                    0
                ) == 0
            ) {
                "/${OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)}"
            } else {
                "/${OSportApplication.getContext().resources.getString(R.string.imdistanceunit)}"
            }
            cv_specific_sport?.visibility = View.VISIBLE
            tv_sport_icon?.setImageResource(R.mipmap.sport)
            iv_title_icon
                ?.setImageResource(R.mipmap.sport_sport)
            tv_title_type
                ?.setText(OSportApplication.getContext().resources.getString(R.string.title_er))
            tv_title_sport_time
                ?.setText("---------- --:--")
            tv_sport_distance
                ?.setText("--.--")
            tv_sport_distance_unit
                ?.setText(unit)
            tv_sport_time?.setText("00：00")
            tv_sport_hr?.setText("0")
            tv_sport_kcal?.setText("0")
            tv_sport_pace?.text = "0：00"
            this.sportBean = null
            return
        }
        val unitInfo = "0.00"
        AppUtils.formatDecimal(
            unitInfo,
            sportBean.distance
        )

        cv_specific_sport?.visibility = View.VISIBLE

        if (sportBean.model == 6 || sportBean.model == 7 || sportBean.model == 8 || sportBean.model == 9 ||
            sportBean.model == 10 || sportBean.model == 11 || sportBean.model == 12 || sportBean.model == 13
            || sportBean.model == 14 || sportBean.model == 15 || sportBean.model == 22 || sportBean.model == 16 || sportBean.model == 17
            || sportBean.model == 18 || sportBean.model == 19 || sportBean.model == 20 || sportBean.model == 21
            || sportBean.model == 27 || sportBean.model == 28 || sportBean.model == 29 || sportBean.model == 30
            || sportBean.model == 31 || sportBean.model == 23) {
            AppUtils.formatDecimal(
                unitInfo,
                sportBean.calories
            )
        }


        DateUtils2.formatDuration(sportBean.sportTime.toInt())
        this.sportBean = sportBean

        val unit = if (PaceFormatter.isMetric()) {
            "/${OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)}"
        } else {
            "/${OSportApplication.getContext().resources.getString(R.string.imdistanceunit)}"
        }
        //顶部标题
        tv_title_sport_time
            ?.setText(DateUtil.getMyDateFormat(sportBean.date, "yyyy-MM-dd HH:mm"))
        //距离
        if (sportBean.distance > 0) {
            // With distance the row shows it with the distance unit; without distance the branch
            // below shows calories with kcal and hides the kcal row and pace unit.
            tv_sport_distance
                ?.setText(PaceFormatter.formatDistance(sportBean.distance))
            tv_sport_distance_unit
                ?.setText(unit)


            ll_kcal?.visibility = View.VISIBLE
            tv_pace_unit?.visibility = View.VISIBLE
        } else {
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))

            tv_sport_distance_unit
                ?.setText("kcal")
            ll_kcal?.visibility = View.GONE
            tv_pace_unit?.visibility = View.GONE
        }
        //热量
        tv_sport_kcal
            ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
        // When calories are not enabled the kcal row is hidden regardless of distance.
        if (!expanded) {
            ll_kcal?.visibility = View.GONE
        }
        //sport_time
        tv_sport_time
            ?.setText(
                DateUtils2.formatDuration(
                    sportBean.sportTime.toInt()
                )
            )
        //心率
        if (!cycleEnabled || sportBean.avgHeart <= 0) {
            // The heart rate row needs a bound device (cycleEnabled) and a positive average.
            ll_heartrate?.visibility = View.GONE
        } else {
            ll_heartrate?.visibility = View.VISIBLE
            tv_sport_hr
                ?.setText(sportBean.avgHeart.toString())
        }
        if (sportBean.distance > 0 && sportBean.sportTime > 0) {

            // Pace needs both distance and time above zero; otherwise the 00'00" placeholder is
            // shown.
            val pace = PaceFormatter.formatPace(sportBean.distance, sportBean.sportTime)
            tv_sport_pace?.text = pace
        } else {
            tv_sport_pace?.text = "00'00\""
        }

        val shareIcon: Int
        val bg: Int
        val sportName: String
        val sportId = sportBean.model
        // The model number picks the background, share icon and name; models 7 to 31 below also
        // show calories in the distance row and hide the pace unit and kcal row.
        if (sportId == 1) {
            bg = R.mipmap.sport_history_walking_big
            shareIcon = R.mipmap.sport_walking
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_walk)
        } else if (sportId == 2) {
            bg = R.mipmap.sport_history_running_big
            shareIcon = R.mipmap.sport_running
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_run)
        } else if (sportId == 3) {
            bg = R.mipmap.sport_history_run_indoor_big
            shareIcon = R.mipmap.sport_runindoor
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_runindoor)
        } else if (sportId == 4) {
            bg = R.mipmap.sport_history_hiking_big
            shareIcon = R.mipmap.sport_hiking
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_hiking)
        } else if (sportId == 5) {
            bg = R.mipmap.sport_history_running_big
            shareIcon = R.mipmap.sport_running
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cross_run)
        } else if (sportId == 6) {


            // Model 6 checks whether the session has GPS points; without any, it shows calories
            // like the indoor models.
            val firstIndex =
                GpsBean().query(GpsIndexQuery(sportBean.id)).isEmpty()
            //如果这次运动没有gps的情况
            if (firstIndex) {
                tv_pace_unit?.visibility = View.GONE
                ll_kcal?.visibility = View.GONE
                tv_sport_distance?.
                setText(AppUtils.formatDecimal("0.00", sportBean.calories))
                tv_sport_distance_unit?.setText(
                    OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
                )
            }else{
                tv_pace_unit?.visibility = View.VISIBLE
                if (!expanded) {
                    ll_kcal?.visibility = View.VISIBLE
                }

            }

            bg = R.mipmap.sport_history_cycling_big
            shareIcon = R.mipmap.sport_cycling
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cycing)
        } else if (sportId == 7) {
            bg = R.mipmap.sport_history_swimming_big
            shareIcon = R.mipmap.sport_swimming
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_swim)

            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
            tv_pace_unit?.visibility = View.GONE

        } else if (sportId == 8) {
            bg = R.mipmap.sport_history_badminton
            shareIcon = R.mipmap.sport_badminton_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_badminton)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 9){
            bg = R.mipmap.sport_history_baseball
            shareIcon = R.mipmap.sport_baseball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_baseball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 10){
            bg = R.mipmap.sport_history_basketball
            shareIcon = R.mipmap.sport_basketball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_basketball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 11) {
            bg = R.mipmap.sport_history_football
            shareIcon = R.mipmap.sport_football_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_football)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 12) {
            bg = R.mipmap.sport_history_skipping
            shareIcon = R.mipmap.sport_skipping_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_skipping)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 13) {
            bg = R.mipmap.sport_history_tabletennis
            shareIcon = R.mipmap.sport_tabletennis_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_tabletennis)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 14) {
            bg = R.mipmap.sport_history_volleyball
            shareIcon = R.mipmap.sport_volleyball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_volleyball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 15) {
            bg = R.mipmap.sport_history_yoga
            shareIcon = R.mipmap.sport_yoga_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_yoga)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 16) {
            bg = R.mipmap.sport_history_tennis
            shareIcon = R.mipmap.sport_type_tennis
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_tennis)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 17) {
            bg = R.mipmap.sport_history_rower
            shareIcon = R.mipmap.sport_rower_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_rower)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 18) {
            bg = R.mipmap.sport_history_elliptical
            shareIcon = R.mipmap.sport_elliptical_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_elliptical)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 19) {
            bg = R.mipmap.sport_history_stair_climber
            shareIcon = R.mipmap.sport_stair_climber_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_stairClimber)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 20) {
            bg = R.mipmap.sport_history_workout
            shareIcon = R.mipmap.sport_workout_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_workout)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 21) {
            bg = R.mipmap.sport_history_golf
            shareIcon = R.mipmap.sport_golf_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_golf)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 22) {
            bg = R.mipmap.sport_history_gym
            shareIcon = R.mipmap.sport_type_gym
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_gym)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 27) {
            bg = R.mipmap.sport_history_spinning
            shareIcon = R.mipmap.sport_type_spinning
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_spinning)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 28) {
            bg = R.mipmap.sport_history_pilates
            shareIcon = R.mipmap.sport_type_pilates
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_pilates)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 29) {
            bg = R.mipmap.sport_history_aerobic_exercises
            shareIcon = R.mipmap.sport_type_aerobic_exercise
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 30) {
            bg = R.mipmap.sport_history_boxing
            shareIcon = R.mipmap.sport_type_boxing
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 31) {
            bg = R.mipmap.sport_history_skating
            shareIcon = R.mipmap.sport_type_skating
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_skating)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 23) {
            bg = R.mipmap.sport_history_cricket
            shareIcon = R.mipmap.sport_type_cricket
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cricket)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(AppUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else {
            // An unknown model uses resource id 0 for both images and an empty name.
            AppLogger.log("未知运动  ${sportBean.model}")
            bg = 0
            shareIcon = 0
            sportName = ""
        }

        // Local icons are set first; the Glide loads below use them as placeholder and error
        // images.
        tv_sport_icon?.setImageResource(bg)
        iv_title_icon?.setImageResource(shareIcon)
        tv_title_type?.text = sportName
        // 运动类型名称：表中有就用，不存在就取原来的
        val modelId: Int = AppUtils.mapIconCode(sportBean.model)

        // Remote icon maps, keyed by the mapped model id as a string, replace the local images
        // when IxdaVioConfig.imageData exists; a missing key gives a null URL and Glide shows the
        // error image.
        val codeName0 = IxdaVioConfig.imageData
        if (null != codeName0) {
            val codeName = codeName0.abstractImages[modelId.toString()]

            Glide.with(OSportApplication.getContext()).load(codeName).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(bg).error(bg).into(tv_sport_icon)

            val iconName = codeName0.fruity[modelId.toString()]

            Glide.with(OSportApplication.getContext()).load(iconName).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(shareIcon).error(shareIcon).into(iv_title_icon)
        }
        val convertCodeMap = IxdaVioConfig.osdMap
        // A name from osdMap replaces the sport name when the key exists.
        if (convertCodeMap != null && convertCodeMap.containsKey(modelId.toString())) {
            AppLogger.log("运动类型名：" + (convertCodeMap.get(modelId.toString())))
            tv_title_type?.text =
                convertCodeMap.get(modelId.toString())
        } else {
            tv_title_type?.text = sportName

        }
    }

    // 按位设置开关状态
    fun setEnableState(enable: Boolean, bit: Int, value: Int): Int {
        // Sets or clears one bit: setEnableState(true, 2, 1) is 1 | 4 = 5, and
        // setEnableState(false, 0, 5) is 5 & ~1 = 4. Kotlin infix calls bind left to right, so
        // this reads (1 shl bit) or value.
        return if (enable) 1 shl bit or value else (1 shl bit).inv() and value
    }

    // 按位读取开关状态
    fun getEnableState(bit: Int, value: Int): Boolean {
        // getEnableState(2, 5) shifts 101 right by two to 1 and returns true; getEnableState(1, 5)
        // gives 10 & 1 = 0, false.
        return (value shr bit and 1) == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_today_specific
    }

    /**
     * No lazy loading; initView loads the data through onDateChanged.
     */
    override fun lazyLoadData() {
    }

    override fun showTodayItems(itemsList: List<TodayData>) {
    }

    /** Folds (checked) or unfolds a card's chart and turns its arrow. */
    fun toggleChart(checked: Boolean, switchView: ImageView?, chart: View?) {
        // v_heart follows the same state whatever chart is passed, unlike updateChartVisibility,
        // which picks the divider by chart.
        switchView?.setImageResource(if (checked) R.mipmap.pull_hidden else R.mipmap.drop_down)
        chart?.visibility = if (checked) View.GONE else View.VISIBLE
        view?.findViewById<View>(ViewIds.v_heart)?.visibility = if (checked) View.GONE else View.VISIBLE
    }

    companion object {

        const val REQUEST_CODE = 0

    }
}
