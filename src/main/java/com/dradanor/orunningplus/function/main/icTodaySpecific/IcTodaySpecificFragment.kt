/*
 * Shows one day of health data from the bound wearable: steps, sport records, heart rate, sleep,
 * blood oxygen, and the connection and battery state in the toolbar. initView reads the device
 * feature bits and the home-card preferences into supported and enabled flags, then keeps a card
 * bitmask in SPECIFIC_MODEL and wires the listeners. Data arrive in two ways: direct Realm queries
 * keyed by the device address and the year, month and day of selectedDate, and the HealthDataView
 * presenter, which calls back through the TodayView methods. EventBus messages, registered in
 * onStart and unregistered in onDetach, trigger refreshes for connection changes and new readings.
 * selectedDate is the shared state behind every query, and changeDate is the way to move it.
 */
package com.dradanor.orunningplus.function.main.icTodaySpecific

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.main.todaySpecific.linChart.HomeLinChartLayout
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.LinChart.SleepData
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.constants.PermissionConstants
import app.util.StoragePaths
import app.event.MessageEvent
import app.googlefit.HealthConnectManager
import app.main.todayspecific.asyncStepToHealthConnect
import app.googlefit.ProviderStatus
import app.data.realmdate.HealthDataView
import app.data.realmdate.MenstruationPresenter
import app.data.realmdate.TodayData
import app.data.realmdate.TodayView
import app.fit.core.feature.main.today.BloodOxygenCardClickListener
import app.fit.core.feature.main.today.CaloriesClickListener
import app.fit.core.feature.main.today.DateChangeListener
import app.fit.core.feature.main.today.DateIconListener
import app.fit.core.feature.main.today.DistanceClickListener
import app.fit.core.feature.main.today.HeartCardClickListener
import app.fit.core.feature.main.today.HeartRateDateQuery
import app.fit.core.feature.main.today.HeartRateRecordQuery
import app.fit.core.feature.main.today.HeartRateTimeQuery
import app.fit.core.feature.main.today.LatestHeartRateQuery
import app.fit.core.feature.main.today.ManagerCardClickListener
import app.fit.core.feature.main.today.PermissionClickListener
import app.fit.core.feature.main.today.RefreshListener
import app.fit.core.feature.main.today.ShareClickListener
import app.fit.core.feature.main.today.ShowBloodOxygenTask
import app.fit.core.feature.main.today.ShowHeartRateTask
import app.fit.core.feature.main.today.ShowSleepSummaryTask
import app.fit.core.feature.main.today.ShowStepTask
import app.fit.core.feature.main.today.SleepCardClickListener
import app.fit.core.feature.main.today.SportItemClickListener
import app.fit.core.feature.main.today.StepsClickListener
import app.fit.core.feature.main.today.WeeklyClickListener
import app.device.sync.DeviceManager2
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.BluetoothFlags
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.PermissionList
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.main.sport.SportAdapter

import io.realm.Sort

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IcTodaySpecificFragment : BaseFragment(), TodayView {

    /**
     * Loaded from UserDataStore in initView; the goal fields are read from this same object again
     * when a SELECT_TARGET event arrives.
     */
    lateinit var currUser: UserInfo
    /**
     * Goals are copied as floats in initView and again on SELECT_TARGET.
     */
    private var distanceGoal = 0.0f
    private var caloriesGoal = 0.0f
    /**
     * Taken once in initView from the stored device info. Other methods query isBind fresh, so
     * this field can lag behind a later bind or unbind.
     */
    private var deviceBound = false

    /**
     * User choice of which cards to show. initView decodes these from a preference bitmask: bit 0
     * is heart, bit 1 is sleep and bit 3 is blood oxygen.
     */
    private var heartEnabled = false
    private var sleepEnabled = false
    private var boEnabled = false
    /**
     * What the bound device reports it can do, decoded in initView from the
     * oplayer_device_function bits. All four stay false when no device is bound.
     */
    private var heartSupported = false
    private var sleepSupported = false
    private var sportSupported = false
    private var boSupported = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Card bitmask written to SPECIFIC_MODEL: bit 0 heart, bit 1 sleep, bit 2 sport, bit 3 blood
     * oxygen, and bit 4 is also set by initView. Every change goes through changeSpecificModel and
     * is saved right after.
     */
    private var specificModel = 0
    /**
     * Heart chart points. x is the minute of the day divided by 10, and y is beats per minute.
     * They are built in showItem and cleared in changeDate.
     */
    private val heartEntries = mutableListOf<Entry>()
    private var stepGoal = 0
    private val lineEntries = mutableListOf<Entry>()
    /**
     * Day shown on screen. All Realm queries, loadSportData's per-day filter and isToday read this
     * value, so changeDate must assign it before loading anything.
     */
    var selectedDate = Date()
    /**
     * Assigned in initInjector. Callers that may run before it check ::mPresenter.isInitialized.
     */
    lateinit var mPresenter: HealthDataView
    /**
     * Rebuilt by loadSleepData and setConnectState. After either runs it holds at least one entry,
     * using a placeholder with null segments when there is no sleep.
     */
    private var sleepChartData = mutableListOf<SleepLineChartData>()
    /**
     * Blood pressure rows for the selected day, replaced as a whole by loadBPData.
     */
    private var bpList = mutableListOf<BPBean>()

    /**
     * These four switches are read from AppCustomConfig once, when the fragment is constructed,
     * and are used only as conditions inside updateThemeColors.
     */
    private val supportsDefaultTheme = AppCustomConfig.getInstance().isRefreshHeaderColorCustom()
    private val supportsLightTheme = AppCustomConfig.getInstance().isThemeColorCustom
    private val supportsNightTheme = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    private val supportsDarkTheme = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    /**
     * Read once at construction. A change to the stored IS_NIGHT value only takes effect when the
     * fragment is created again.
     */
    private val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)
    /**
     * Snapshot of the user at construction, used only to compute age.
     */
    private var profile: UserInfo = UserDataStore.getInstance().getUserInfo()

    // Heart rate zone text, based on the maximum heart rate 220 - age
    private fun zoneText(heartNum: Int, id: Int) {
        // Each bound is a percentage of 220 − age. For age 30 the maximum is 190, giving bounds of
        // 95, 114, 133, 152 and 171. A reading of 120 is below 133 and therefore shows
        // heart_rate_easy. The tests are strict, so exactly 95 is already warmup. With no
        // birthday, age is 0 and the maximum is 220.
        view?.findViewById<ThemeTextView>(id)?.let {
            it.text = OSportApplication.getContext().resources.getString(
                when {
                    heartNum < (220 - age) * 50 * 0.01 -> {
                        R.string.heart_rate_nozone
                    }
                    heartNum < (220 - age) * 60 * 0.01 -> {
                        R.string.heart_rate_warmup
                    }
                    heartNum < (220 - age) * 70 * 0.01 -> {
                        R.string.heart_rate_easy
                    }
                    heartNum < (220 - age) * 80 * 0.01 -> {
                        R.string.heart_rate_aerobic
                    }
                    heartNum < (220 - age) * 90 * 0.01 -> {
                        R.string.heart_rate_threshold
                    }
                    else -> {
                        R.string.hr_max
                    }
                }
            )
        }
    }


    /**
     * Layout that initView looks up every view id in.
     */
    override fun getLayoutId() = R.layout.fragment_ic_today_specific

    override fun initView() {
        // Decodes device support first, then the user's card choices, and only then sets the card
        // visibility.
        deviceBound = UserDataStore.getInstance().getDeviceInfo().isBind

        // While HOME_FIRST_ENTRY is still false, every optional card is enabled no matter what the
        // stored masks say.
        val homeFirstEntry = PreferenceStore.getBoolean("HOME_FIRST_ENTRY", false)
        val deviceFunctionFlags = PreferenceStore.getInt("oplayer_device_function", 0)

        // A flags value of 0 is treated as "report everything". Otherwise bit 5 is heart, bit 3 is
        // sport and bit 2 is blood oxygen, while sleep is always supported. Example: flags 44
        // (binary 101100) sets all three bits, and flags 8 gives only sport.
        if (deviceBound) {
            if (deviceFunctionFlags == 0) {
                // All features enabled by default
                heartSupported = true
                sleepSupported = true
                sportSupported = true
                boSupported = true
            } else {
                // The infix calls bind tighter than !=, so this reads as ((flags shr 5) and 1) !=
                // 0.
                heartSupported = deviceFunctionFlags shr 5 and 1 != 0
                sleepSupported = true
                sportSupported = deviceFunctionFlags shr 3 and 1 != 0
                boSupported = deviceFunctionFlags shr 2 and 1 != 0
            }
        }

        if (!homeFirstEntry) {
            heartEnabled = true
            sleepEnabled = true
            boEnabled = true
        } else {
            if (deviceFunctionFlags == 0) {
                // The default mask is 1, so without a stored value only bit 0 (heart) is enabled
                // and sleep and blood oxygen are not.
                val defaultFunctions = PreferenceStore.getInt("HOME_FUNCTION_DEFAUL", 1)
                heartEnabled = getEnableState(0, defaultFunctions)
                sleepEnabled = getEnableState(1, defaultFunctions)
                boEnabled = getEnableState(3, defaultFunctions)
            } else {
                // When the device has reported flags, the enabled bits come from this preference
                // instead, using the same bit positions as the default mask.
                val syncEveryDay = PreferenceStore.getInt("google_dirve_syn_every_day", 0)
                heartEnabled = getEnableState(0, syncEveryDay)
                sleepEnabled = getEnableState(1, syncEveryDay)
                boEnabled = getEnableState(3, syncEveryDay)
            }
        }

        // Sets bits 0 to 4, giving 31 whether or not a card is enabled, and stores it under both
        // keys. The blocks below then clear the bits of unsupported features, but only when the
        // device sent non-zero flags.
        specificModel = changeSpecificModel(true, 0, 0)
        specificModel = changeSpecificModel(true, 1, specificModel)
        specificModel = changeSpecificModel(true, 2, specificModel)
        specificModel = changeSpecificModel(true, 3, specificModel)
        specificModel = changeSpecificModel(true, 4, specificModel)
        PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        PreferenceStore.putValue("HOME_FUNCTION_DEFAUL_EDIT", specificModel)

        // When heart is unsupported, ll_heart keeps whatever visibility the layout gave it; only
        // the mask bit is cleared.
        if (heartSupported) {
            requireView().findViewById<LinearLayout>(R.id.ll_heart).visibility = View.VISIBLE
        } else {
            AppLogger.log("heartGONE2")
            if (deviceFunctionFlags != 0) {
                specificModel = changeSpecificModel(false, 0, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }

        if (sleepSupported) {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.GONE
            if (deviceFunctionFlags != 0) {
                specificModel = changeSpecificModel(false, 1, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }

        // Sport has no view to toggle here. Only its mask bit is cleared, and the sport card
        // itself is handled by loadSportData and showSport.
        if (!sportSupported && deviceFunctionFlags != 0) {
            specificModel = changeSpecificModel(false, 2, specificModel)
            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
        }

        if (boSupported) {
            requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.GONE
            if (deviceFunctionFlags != 0) {
                specificModel = changeSpecificModel(false, 3, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            }
        }


        currUser = UserDataStore.getInstance().getUserInfo()

        stepGoal = currUser.stepGoal
        distanceGoal = currUser.distanceGoal.toFloat()
        caloriesGoal = currUser.caloriesGoal.toFloat()
        currUser.sleepGoal

        view?.findViewById<ImageView>(R.id.iv_share)?.setColorFilter(ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarIconColor))

        // changeDate loads the sport list, sleep, blood oxygen and blood pressure for the selected
        // day when a device is bound. The loadBPData call after it also fills bpList when no
        // device is bound.
        changeDate(selectedDate)
        loadBPData(selectedDate)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).setOnRefreshListener(RefreshListener(this))
        // The localized label is wrapped in single quotes so that SimpleDateFormat prints it as
        // literal text, followed by the day-month and hour:minute of the last refresh.
        requireView().findViewById<ClassicsHeader>(R.id.srl_header_today).setTimeFormat(SimpleDateFormat("'" + OSportApplication.getContext().resources.getString(R.string.refresh_last_update) + "' dd-MM HH:mm", Locale.getDefault()))
        // Each listener receives this fragment so it can call back into it, for example through
        // changeDate.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setIconListeren(DateIconListener(this))
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setListener(DateChangeListener(this))
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener(ShareClickListener(this))

        requireView().findViewById<RelativeLayout>(R.id.rl_steps_unit).setOnClickListener(StepsClickListener(this))

        requireView().findViewById<RelativeLayout>(R.id.rl_manage_distance).setOnClickListener(DistanceClickListener(this))

        requireView().findViewById<RelativeLayout>(R.id.rl_sport_detail_calories).setOnClickListener(CaloriesClickListener(this))

        requireView().findViewById<CardView>(R.id.cv_heart).setOnClickListener(HeartCardClickListener(this))

        requireView().findViewById<CardView>(R.id.cv_specific_sleep).setOnClickListener(SleepCardClickListener(this))

        requireView().findViewById<CardView>(R.id.cv_specific_bo).setOnClickListener(BloodOxygenCardClickListener(this))

        requireView().findViewById<CardView>(R.id.cv_specific_manager).setOnClickListener(ManagerCardClickListener(this))

        // Applies the battery icon and the theme colours before the first data arrive; viewResume
        // and battery events call it again later.
        updateThemeColors()

        // May start the blinking permission alert in the toolbar.
        checkPermissions()

        // Checks the stored bind state again instead of deviceBound. Unbound users never see the
        // sport card.
        if (UserDataStore.getInstance().getDeviceInfo().isBind) {
            loadSportData(selectedDate, 0)
        } else {
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
        }
    }

    /**
     * Empty: loading is driven by initView, changeDate and viewResume instead.
     */
    override fun lazyLoadData() {
    }

    /**
     * Empty: this screen does not use the generic list callback.
     */
    override fun showDataList(list: List<Any>) {
    }

    override fun viewResume() {
        if (::mPresenter.isInitialized) {
            // Devices of type DEVICE_EVMERO skip the sync and reload on resume. The connection
            // state and colours are refreshed for every device.
            if (UserDataStore.getInstance().getDeviceInfo().deviceType != "DEVICE_EVMERO") {
                // Requests a device sync for selectedDate, then asks the presenter to reload that
                // day. The results come back through the show* callbacks below.
                DeviceManager2.getInstance().syncDate(selectedDate)
                mPresenter.showDay(selectedDate)
            }
            setConnectState(DeviceManager2.getInstance().isConnected())
            updateThemeColors()
        }
    }

    /**
     * Toggles a card by type code: 1 is heart, 2 is sleep, 9 is blood oxygen, 5 does nothing, and
     * any other code is only logged. A card's content loads only when isShow is true, a device is
     * bound and the user has enabled that card.
     */
    fun showItem(type: Int, isShow: Boolean) {
        when (type) {
            1 -> {
                if (isShow) {
                    requireView().findViewById<LinearLayout>(R.id.ll_heart).visibility = View.VISIBLE
                    if (deviceBound) {
                        if (heartEnabled) {
                            val deviceAddress = UserDataStore.getInstance().getDeviceInfo().bleAddress
                            // Sorted ascending, so the loop below adds chart points in time order
                            // and its last pass handles the latest reading of the day.
                            val heartRates = HeartRateBean().querySorted("date", Sort.ASCENDING) {
                                equalTo("macAddress", deviceAddress)
                                equalTo("year", DateUtils2.getYear(selectedDate))
                                equalTo("month", DateUtils2.getMonth(selectedDate))
                                equalTo("day", DateUtils2.getDayOfMonth(selectedDate))
                            }
                            // Labels reset to placeholders first, so a day with no rows ends up
                            // showing 00:00, 0 and the no-zone text.
                            heartEntries.clear()
                            view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = "00:00"
                            view?.findViewById<TextView>(R.id.tv_hr_line)?.text = "0"
                            view?.findViewById<ThemeTextView>(R.id.tv_last_hr_time4)?.text =
                                OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)

                            // The labels are written several times from here on, and the last
                            // write wins. Within each loop pass, a non-empty result from
                            // HeartRateRecordQuery or HeartRateDateQuery overrides the bean's own
                            // time, value and zone.
                            val latestList = HeartRateBean().querySorted("date", Sort.DESCENDING, LatestHeartRateQuery(this))
                            if (latestList.isNotEmpty()) {
                                val latest = latestList[0]
                                val time = DateUtil.format(latest.date, "HH:mm")
                                view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = time
                                view?.findViewById<TextView>(R.id.tv_hr_line)?.text = latest.heartrate.toString()
                                zoneText(latest.heartrate, R.id.tv_last_hr_time4)
                            }

                            val timeList = HeartRateBean().querySorted("date", Sort.DESCENDING, HeartRateTimeQuery(this))
                            if (timeList.isNotEmpty()) {
                                val time = DateUtil.format(timeList.first().date, "HH:mm")
                                view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = time
                            }

                            // Each pass updates the labels and adds one chart point for that bean.
                            for (bean in heartRates) {
                                val date = bean.date
                                if (date != null) {
                                    val time = DateUtil.format(date, "HH:mm")
                                    view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = time
                                }
                                view?.findViewById<TextView>(R.id.tv_hr_line)?.text = bean.heartrate.toString()
                                zoneText(bean.heartrate, R.id.tv_last_hr_time4)

                                val recordList = HeartRateBean().querySorted("date", Sort.DESCENDING, HeartRateRecordQuery(this))
                                if (recordList.isNotEmpty()) {
                                    val record = recordList[0]
                                    val time = DateUtil.format(record.date, "HH:mm")
                                    view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = time
                                    view?.findViewById<TextView>(R.id.tv_hr_line)?.text = record.heartrate.toString()
                                    zoneText(record.heartrate, R.id.tv_last_hr_time4)
                                }

                                // Queried with the bean's own date, which may be null at this
                                // point.
                                val dateList = HeartRateBean().querySorted("date", Sort.DESCENDING, HeartRateDateQuery(date))
                                if (dateList.isNotEmpty()) {
                                    val time = DateUtil.format(dateList.first().date, "HH:mm")
                                    view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = time
                                }

                                if (recordList.isNotEmpty()) {
                                    view?.findViewById<TextView>(R.id.tv_hr_line)?.text = recordList.first().heartrate.toString()
                                    zoneText(recordList.first().heartrate, R.id.tv_last_hr_time4)
                                }

                                // Example: a reading at 14:35 gives 14 × 60 + 35 = 875 minutes,
                                // which is plotted at x = 87.5. x therefore runs from 0 to just
                                // under 144 across a day.
                                val hourMinutes = DateUtil.getHour(date) * 60
                                val minuteOfDay = DateUtil.getMinute(date) + hourMinutes
                                heartEntries.add(Entry(minuteOfDay.toFloat() / 10, bean.heartrate.toFloat()))
                            }
                            requireView().findViewById<LinearLayout>(R.id.ll_heart).visibility = View.VISIBLE
                            // Showing heart content also marks bit 0 in the saved mask.
                            specificModel = changeSpecificModel(true, 0, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_heart).visibility = View.GONE
                            AppLogger.log("heartGONE3")
                        }
                    }
                } else {
                    AppLogger.log("heartGONE4")
                }
            }
            2 -> {
                if (isShow) {
                    // For a bound device, the final visibility follows sleepEnabled; for no device
                    // the card stays visible.
                    requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
                    if (deviceBound) {
                        if (sleepEnabled) {
                            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.GONE
                        }
                    }
                } else {
                    // INVISIBLE keeps the card's space in the layout, unlike the GONE used for
                    // blood oxygen.
                    requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.INVISIBLE
                }
            }
            5 -> {
            }
            9 -> {
                if (isShow) {
                    requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.VISIBLE
                    if (deviceBound) {
                        if (boEnabled) {
                            requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.VISIBLE
                            BOBean().query {
                                equalTo("macAddress", UserDataStore.getInstance().getDeviceInfo().bleAddress)
                                equalTo("year", DateUtils2.getYear(selectedDate))
                                equalTo("month", DateUtils2.getMonth(selectedDate))
                                equalTo("day", DateUtils2.getDayOfMonth(selectedDate))
                            }.isEmpty()
                            // Showing blood oxygen marks bit 3 in the saved mask.
                            specificModel = changeSpecificModel(true, 3, specificModel)
                            PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.GONE
                        }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_specific_bo).visibility = View.GONE
                }
            }
            else -> AppLogger.log("未知item")
        }
    }

    /**
     * Fetches the day's sport records of the given deviceType for the bound address, newest first.
     * The list keeps at most two of them, and only those whose day, as formatted, equals
     * selectedDate. For example, records at 18:00, 12:00 and 09:00 keep 18:00 and 12:00.
     */
    fun loadSportData(dateTime: Date, deviceType: Int) {
        AppLogger.log("查询运动 date $dateTime  type  $deviceType")
        val deviceAddress = UserDataStore.getInstance().getDeviceInfo().bleAddress
        val sportRecords: List<SportBean> = SportBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", deviceAddress)
            equalTo("deviceType", deviceType)
            equalTo("year", DateUtils2.getYear(dateTime))
            equalTo("month", DateUtils2.getMonth(dateTime))
            equalTo("day", DateUtils2.getDayOfMonth(dateTime))
        }
        AppLogger.log("查询运动  ${sportRecords.size} ")
        // The query already limits results to one day, so this set ends with 0 or 1 entries.
        val uniqueDays = HashSet<Any?>()
        // Cleared before refilling because the adapter below is built on this same list instance.
        sportList.clear()
        var totalDistance = 0.0f
        for (sport in sportRecords) {
            AppLogger.log("查询运动 sport = $sport ")
            sport.sportTime
            // The summed distance only feeds the logged summary text.
            totalDistance += sport.distance
            sport.calories
            uniqueDays.add(sport.day)
            if (DateUtils2.formatDay(sport.date!!) == DateUtils2.formatDay(selectedDate) && sportList.size < 2) {
                sportList.add(sport)
            }
        }
        val totalDays = uniqueDays.size
        val results = (OSportApplication.getContext().resources.getString(R.string.sport_total) + " " + PaceFormatter.formatDistance(totalDistance) + " " + PaceFormatter.distanceUnit())
        AppLogger.log("查询运动 sport== $totalDays+$results ")
        // A new layout manager and adapter are installed on every call. The card is only ever
        // hidden here; showing it is up to showSport.
        requireView().findViewById<RecyclerView>(R.id.rv_sport).layoutManager = LinearLayoutManager(activity)
        if (sportList.isEmpty()) {
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
        }
        sportAdapter = SportAdapter(R.layout.item_ic_sport, sportList)
        sportAdapter!!.setOnItemClickListener(SportItemClickListener(this))
        requireView().findViewById<RecyclerView>(R.id.rv_sport).adapter = sportAdapter
    }

    /**
     * Rebuilt by each loadSportData call.
     */
    var sportAdapter: SportAdapter? = null
    var sportList = mutableListOf<SportBean>()

    /**
     * Presenter callback. A null bean hides the sport card. A non-null bean shows the card and
     * reloads the list, and if nothing matches selectedDate, loadSportData hides it again.
     */
    override fun showSport(sportBean: SportBean?) {
        if (sportBean == null) {
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
        } else {
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.VISIBLE
            if (UserDataStore.getInstance().getDeviceInfo().isBind) {
                loadSportData(selectedDate, 0)
            } else {
                view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
            }
        }
    }

    /**
     * A null bean leaves the step views as they were. Otherwise the update is posted to the UI
     * thread, since presenter callbacks may arrive off the main thread.
     */
    override fun showSteps(stepBean: StepBean?) {
        if (stepBean != null) {
            activity?.runOnUiThread(ShowStepTask(this, stepBean))
        }
    }

    override fun showHeartRate(hrBean: HeartRateBean?, mesGoal: Int, deviceType: Int) {
        // Only acts when the card is currently GONE, bringing it back and setting mask bit 0 if
        // the user enabled heart. A card that is already visible is left as it is.
        if (view?.findViewById<LinearLayout>(R.id.ll_heart)?.visibility == View.GONE) {
            if (heartEnabled) {
                requireView().findViewById<LinearLayout>(R.id.ll_heart).visibility = View.VISIBLE
                specificModel = changeSpecificModel(true, 0, specificModel)
                PreferenceStore.putValue("SPECIFIC_MODEL", specificModel)
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_heart)?.visibility = View.GONE
                AppLogger.log("heartGONE1")
            }
        }

        if (hrBean != null) {
            activity?.runOnUiThread(ShowHeartRateTask(hrBean, this))
        }
    }

    /**
     * Resulting visibility: no device means visible; a bound device with sleep enabled means
     * visible; a bound device with sleep disabled means gone.
     */
    override fun showSummary(totalSleep: Int?, deep: Int?, light: Int?) {
        requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
        if (sleepEnabled) {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.GONE
        }
        if (!deviceBound) {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = View.VISIBLE
        }

        // All six sleep numbers are reset to 0 first, so a null total leaves a zeroed card.
        requireView().findViewById<ThemeTextView>(R.id.tv_specific_sleep).text = "0"
        requireView().findViewById<ThemeTextView>(R.id.tv_specific_sleep_min).text = "0"

        view?.findViewById<TextView>(R.id.tv_specific_sleep_deep)?.text = "0"
        view?.findViewById<TextView>(R.id.tv_specific_sleep_min_deep)?.text = "0"

        view?.findViewById<TextView>(R.id.tv_specific_sleep_light)?.text = "0"
        view?.findViewById<TextView>(R.id.tv_specific_sleep_min_light)?.text = "0"

        if (totalSleep != null) {
            // ShowSleepSummaryTask receives light before deep, the reverse of this method's
            // parameter order.
            activity?.runOnUiThread(ShowSleepSummaryTask(this, totalSleep, light, deep))
        }
    }

    override fun showBO(realtimeBO: BOBean?, manualTemp: Int, deviceType: Int) {
        // Posted even when realtimeBO is null; what the task does with null is up to
        // ShowBloodOxygenTask.
        activity?.runOnUiThread(ShowBloodOxygenTask(this, realtimeBO))
    }

    /**
     * The remaining TodayView callbacks have no card on this screen and do nothing.
     */
    override fun showBloodOxygen(index: Int, success: Boolean) {
    }

    override fun showFreshPressure(pressur: FreshPressureBean, deviceType: Int) {
    }

    override fun showBloodPressure(curr: BPBean, min: Int, max: Int) {
    }

    override fun showWeight(weight: WeightBean, min: Float) {
    }

    override fun showBloodGlucose(bloodGlucose: BloodGlucoseBean?) {
    }

    override fun showTemp(temp: TempBean, min: Float, max: Float) {
    }

    override fun showEcg(ecg: ECGBean?) {
    }

    override fun showTodayItems(list: List<TodayData>) {
    }

    /**
     * The infix calls are evaluated left to right. Adding type 3 to mask 5 (0101) gives 8 or 5 =
     * 13 (1101). Removing type 0 from 13 gives ~1 and 13 = 12 (1100). Adding a bit that is already
     * set, or removing one that is already clear, leaves the mask unchanged.
     */
    fun changeSpecificModel(isAdd: Boolean, modelType: Int, specificModel: Int): Int {
        return if (isAdd) {
            1 shl modelType or specificModel
        } else {
            (1 shl modelType).inv() and specificModel
        }
    }

    /**
     * Parsed as ((visibility shr position) and 1) == 1. Example: mask 11 (1011) gives position 2 →
     * 2 and 1 = 0 → false, and position 3 → 1 → true.
     */
    fun getEnableState(position: Int, visibility: Int): Boolean {
        return visibility shr position and 1 == 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("回调到fragment")
        // Only request 1 with result 2 is handled. SELECT_DATE is expected as yyyy-MM-dd, and a
        // string that does not parse leaves the current date in place.
        if (1 == requestCode && resultCode == 2) {
            val date = data!!.getStringExtra("SELECT_DATE")
            val selected = DateUtils2.parseDate(date!!, "yyyy-MM-dd")
            if (selected != null) {
                changeDate(selected)
            }
            AppLogger.log("接收到选择值 $date")
        }
    }

    override fun onDetach() {
        // Event registration lasts from onStart until here, because onStop does not unregister.
        // Events that arrive while the fragment is stopped are still handled.
        super.onDetach()
        unRegisterEventBus(this)
        sportList.clear()
        if (::mPresenter.isInitialized) {
            // Detaching the presenter ends the TodayView callbacks that initInjector set up.
            mPresenter.detachView()
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        val messageType = event.messageType
        if (messageType == "BLUETOOTH_MESSAGE") {
            val message = event.message
            if (message != null && message is String) {
                // Only string payloads are matched, and unknown strings are ignored.
                when (message) {
                    "CONNECTION_SUCCESS" -> {
                        AppLogger.log("连接成功  " + UserDataStore.getInstance().getDeviceInfo() + " ")
                        setConnectState(true)
                        // autoRefresh starts the pull-to-refresh, which runs RefreshListener.
                        view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.autoRefresh()
                    }
                    "CONNECTION_FAILED", "CONNECTION_FAILED_RECONNECT" -> setConnectState(false)
                    "CONNECTIONNTING" -> {
                        view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
                        view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.let {
                            it.text = OSportApplication.getContext().resources.getString(R.string.device_state_connecting)
                        }
                    }
                }
            }
        } else if (messageType == "UPDATE_TYPE_BATTERY") {
            updateThemeColors()
        } else if (messageType == "UPDATE_TYPE_STEP") {
            // The step event carries the Date of the stored data. It counts as today only if its
            // day matches selectedDate, not the current day.
            val date = event.message as Date
            if (isToday(date)) {
                AppLogger.log("接收  数据存储")
                mPresenter.showStepDay(selectedDate)
                // An empty remote value counts as enabled; otherwise the value must parse to 1.
                val healthConnectEnabled = OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")
                val isHealthConnectEnabled =
                    !healthConnectEnabled.isNotEmpty() || healthConnectEnabled.toInt() == 1
                if (isHealthConnectEnabled) {
                    try {
                        val isOpen = PreferenceStore.getBoolean("is_open_health_connect", false)
                        val healthConnectState: HealthConnectManager = OSportApplication.getHealthConnectManager()
                        // Steps are pushed to Health Connect only if the user switched it on and
                        // the provider reports INSTALLED. Any exception from this block is logged
                        // instead of thrown.
                        if (isOpen && healthConnectState.providerStatus == ProviderStatus.INSTALLED) {
                            // Tied to the view lifecycle, so the upload is cancelled when the
                            // fragment's view is destroyed.
                            viewLifecycleOwner.lifecycleScope.launch {
                                asyncStepToHealthConnect()
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.log("Health Connect ERROR: ${e.message}")
                    }
                }
            } else {
                AppLogger.log("不是 数据存储")
            }
        } else if (messageType == "UPDATE_TYPE_HR") {
            // These branches pass the current time, so they reload only when the day
            // DateUtil.getDay returns for now equals the one for selectedDate.
            if (isToday(Date())) {
                AppLogger.log("刷新心率" + selectedDate)
                mPresenter.showHeartRateDay(selectedDate)
            } else {
                AppLogger.log("不是实时数据存储")
            }
        } else if (messageType == "UPDATE_TYPE_TEMP") {
            if (isToday(Date())) {
                AppLogger.log("刷新體溫")
                mPresenter.showTempDay(selectedDate)
            } else {
                AppLogger.log("不是实时数据存储")
            }
        } else if (messageType == "UPDATE_TYPE_BP") {
            if (isToday(Date())) {
                AppLogger.log("刷新血压")
                mPresenter.showBloodPressureDay(selectedDate)

            } else {
                AppLogger.log("不是实时数据存储")
            }
        } else if (messageType == "UPDATE_TYPE_BO") {
            if (isToday(Date())) {
                AppLogger.log("刷新血氧")
                mPresenter.showBloodOxygenDay(selectedDate)
            } else {
                AppLogger.log("不是实时数据存储")
            }
        } else if (messageType == "authorize_complete" || messageType == "bluetooth_enabled_change") {
            checkPermissions()
        } else if (messageType == "event_change_unit") {
            OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)
            OSportApplication.getContext().resources.getString(R.string.imdistanceunit)
        } else if (messageType == "event_change_unit_temperature") {
            AppLogger.log("不是实时数据存储aa")
        } else if (messageType == "SELECT_TARGET") {
            // Re-reads the goals from currUser and invalidates the step ring so it redraws against
            // the new goals.
            stepGoal = currUser.stepGoal
            distanceGoal = currUser.distanceGoal.toFloat()
            caloriesGoal = currUser.caloriesGoal.toFloat()
            view?.findViewById<ProgressCircle>(R.id.pc_step)?.invalidate()
            AppLogger.log("不是实时数据存储SELECT_TARGET")
        }
    }

    override fun onResume() {
        super.onResume()
        // Connected: only the battery and colours are refreshed. Bound but disconnected: a refresh
        // is started. Neither happens without a bound device.
        setConnectState(DeviceManager2.getInstance().isConnected())
        if (DeviceManager2.getInstance().isConnected()) {
            updateThemeColors()
        } else {
            if (UserDataStore.getInstance().getDeviceInfo().isBind) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.autoRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unRegisterEventBus in onDetach.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Bound: shows the device name and battery, and switches the icon and weekly button by
     * connection state. Not bound: clears every list and resets all cards to their empty look.
     */
    fun setConnectState(isConnected: Boolean) {
        AppLogger.log("setConnectState  $isConnected")
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (deviceInfo.isBind) {
            view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.text = deviceInfo.bleName
            view?.findViewById<ToolbarTextView>(R.id.tv_battery)?.visibility = View.VISIBLE
            if (isConnected) {
                // The weekly button is made visible and given its listener only on connect; a
                // later disconnect leaves it as it was.
                view?.findViewById<CircleImageView>(R.id.iv_weeklys)?.visibility = View.VISIBLE
                view?.findViewById<CircleImageView>(R.id.iv_weeklys)?.setOnClickListener(WeeklyClickListener(this))
                view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_connect)
            } else {
                view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            }
        } else {
            AppLogger.warn("断开连接2")
            view?.findViewById<ProgressCircle>(R.id.pc_step)?.setPercent(0.0f)
            sleepChartData.clear()
            bpList.clear()
            sportList.clear()
            lineEntries.clear()
            // A placeholder entry with null segments gives the chart something to draw when
            // nothing is bound.
            sleepChartData.add(SleepLineChartData(null, 0.0f, null))
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.let {
                // The chart is sized to the full display width in pixels.
                val windowManager = OSportApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                it.setData(sleepChartData, metrics.widthPixels, 0)
            }
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.refresh()
            view?.findViewById<ImageView>(R.id.iv_specific_sleep)?.visibility = View.VISIBLE
            view?.findViewById<ThemeTextView>(R.id.tv_last_sleep_time)?.visibility = View.GONE
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
            // Heart and sport cards are hidden entirely while nothing is bound.
            view?.findViewById<CardView>(R.id.cv_heart)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_ic_heart)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text = "00:00"
            view?.findViewById<TextView>(R.id.tv_hr_line)?.text = "0"
            view?.findViewById<ThemeTextView>(R.id.tv_last_hr_time4)?.let {
                it.text = OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)
            }
            view?.findViewById<TextView>(R.id.tv_last_bo_time)?.text = "00:00"
            view?.findViewById<TextView>(R.id.tv_bo_line)?.text = "0"
            view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time4)?.let {
                it.text = OSportApplication.getContext().resources.getString(R.string.temp_low)
            }
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_specific_sleep)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_specific_sleep_deep)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min_deep)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_specific_sleep_light)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min_light)?.text = "0"
            view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.let {
                it.text = OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
            }
            view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            view?.findViewById<ToolbarTextView>(R.id.tv_battery)?.visibility = View.GONE
        }
    }

    /**
     * Computed once, when the fragment is constructed, from the profile's birthday. A null
     * birthday gives 0, and so does a birthday later than now.
     */
    private val age: Int = profile.birthday.let {
        if (it == null) {
            0
        } else {
            val cal: Calendar = Calendar.getInstance()
            when {
                // A birthday later than now counts as none.
                cal.time.before(it) -> 0

                else -> {
                    val yearNow = cal.get(Calendar.YEAR)
                    val monthNow = cal.get(Calendar.MONTH)
                    val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

                    cal.time = it
                    val yearBirth = cal.get(Calendar.YEAR)
                    val monthBirth = cal.get(Calendar.MONTH)
                    val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)

                    var age = yearNow - yearBirth

                    // The year difference is reduced by one if this year's birthday has not come
                    // yet. Example: now month 5 day 10, born month 5 day 15, 30 years apart → same
                    // month, 10 < 15 → 29. Born month 6 → earlier month → 29. Born month 4 → no
                    // change → 30.
                    if (monthNow <= monthBirth) {
                        if (monthNow == monthBirth) {
                            if (dayOfMonthNow < dayOfMonthBirth) age--
                        } else {
                            age--
                        }
                    }
                    age
                }
            }
        }
    }

    /**
     * Builds a list of runtime permissions, records each as granted or denied, and then shows the
     * blinking alert if any of four checks fails: permissions, Bluetooth on, battery optimization
     * ignored, or notification listener enabled.
     */
    fun checkPermissions() {
        val permissions = PermissionConstants.PERMISSIONS.toMutableList()
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            permissions.add("android.permission.FOREGROUND_SERVICE")
        }

        permissions.add("android.permission.ANSWER_PHONE_CALLS")

        if (sdkInt >= 31) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }

        if (sdkInt >= 33) {
            permissions.add("android.permission.READ_MEDIA_IMAGES")
            permissions.add("android.permission.POST_NOTIFICATIONS")
            permissions.remove("android.permission.READ_EXTERNAL_STORAGE")
            permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        // Disconnected: the list built so far is dropped, and only the Bluetooth and location
        // permissions added below remain.
        if (!DeviceManager2.getInstance().isConnected()) {
            permissions.clear()
        }

        if (sdkInt >= 31) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }
        permissions.add("android.permission.ACCESS_FINE_LOCATION")

        if (sdkInt <= 30) {
            permissions.add("android.permission.BLUETOOTH")
        } else {
            permissions.add("android.permission.BLUETOOTH_CONNECT")
        }

        // Disconnected with an empty device name: even those are dropped, so only the one
        // flag-driven permission from the else branch below can be checked.
        if (!DeviceManager2.getInstance().isConnected()) {
            if (UserDataStore.getInstance().getDeviceInfo().bleName == "") {
                permissions.clear()
            }
        }

        if (DeviceManager2.getInstance().isConnected()) {
            permissions.addAll(PermissionList.getPermissions())
        } else {
            val additionalPermissions: MutableList<String> = mutableListOf()

            // Adds at most one permission: the first whose BluetoothFlags entry is false, checked
            // in this order.
            if (!BluetoothFlags.readMediaImages) {
                additionalPermissions.add("android.permission.READ_MEDIA_IMAGES")
            } else if (!BluetoothFlags.readExternalStorage) {
                additionalPermissions.add("android.permission.READ_EXTERNAL_STORAGE")
            } else if (!BluetoothFlags.bluetoothGranted) {
                additionalPermissions.add("android.permission.BLUETOOTH")
            } else if (!BluetoothFlags.bluetoothConnectGranted) {
                additionalPermissions.add("android.permission.BLUETOOTH_CONNECT")
            }

            permissions.addAll(additionalPermissions)
        }

        // Although named for location, this turns false when any permission in the list is denied.
        var locationCheck = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_DENIED) {
                saveUngrantedPermission(permission)
                locationCheck = false
            } else {
                saveGrantPermission(permission)
            }
        }

        val builtInPkgName = mActivity.packageName
        val manager = mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoreOptimizations = manager.isIgnoringBatteryOptimizations(builtInPkgName)

        // The secure setting lists the enabled notification listener components. A null setting
        // counts as not enabled.
        val builtInStatus = Settings.Secure.getString(
            mActivity.contentResolver,
            "enabled_notification_listeners"
        )?.contains(StoragePaths.notificationServiceName) ?: false

        // While disconnected, the notification and battery checks always pass.
        val notificationCheck = if (!DeviceManager2.getInstance().isConnected()) {
            true
        } else {
            builtInStatus
        }
        val batteryCheck = if (!DeviceManager2.getInstance().isConnected()) {
            true
        } else {
            ignoreOptimizations
        }
        if (notificationCheck) {
            BluetoothFlags.notificationListenerEnabled = true
        }
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        // Bluetooth only counts when a device is connected or named. A device without an adapter
        // fails this check.
        val bindStatus = if (!DeviceManager2.getInstance().isConnected() && deviceInfo.bleName == "") {
            true
        } else {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
        }

        if (!(bindStatus && locationCheck && batteryCheck && notificationCheck)) {
            setPermissionAlertVisible(true)
        } else {
            setPermissionAlertVisible(false)
        }
    }

    /**
     * Updates the battery icon and text, then applies the theme colours returned by the
     * BaseFragment getters. Each colour string that is empty falls back to Color.WHITE, and a
     * non-empty one is passed to Color.parseColor.
     */
    fun updateThemeColors() {
        // A null battery level skips the whole battery block.
        UserDataStore.getInstance().getDeviceInfo().battery?.let { batteryLevel ->
            view?.findViewById<ToolbarTextView>(R.id.tv_battery)?.text = "$batteryLevel %"
            // Icon bands: below 5 is battery_0, 5–19 is battery_20, 20–39 is battery_40, 40–59 is
            // battery_60, 60–79 is battery_80, and 80 or more is battery_100. A level of 45 shows
            // battery_60.
            val batteryDrawable = when {
                batteryLevel < 5 -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_0
                    )!!
                }

                batteryLevel < 20 -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_20
                    )!!
                }

                batteryLevel < 40 -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_40
                    )!!
                }

                batteryLevel < 60 -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_60
                    )!!
                }

                batteryLevel < 80 -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_80
                    )!!
                }

                else -> {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.battery_100
                    )!!
                }
            }.apply { setTint(ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarIconColor)) }
            view?.findViewById<ToolbarTextView>(R.id.tv_battery)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                batteryDrawable,
                null
            )

            if (getnavImageColor1() != "") {
                // The nav image tint applies unless the theme is white and supportsDefaultTheme is
                // on. The next block can apply it anyway under the light setting when night mode
                // is off.
                if (getThemeColor()?.themeName != "white" || !supportsDefaultTheme) {
                    batteryDrawable.setTint(if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                    )

                }
                if (supportsLightTheme && !isNight) {
                    batteryDrawable.setTint(
                        if (getnavImageColor1() != "") Color.parseColor(
                            getnavImageColor1()
                        ) else
                            Color.WHITE
                    )

                }
            }

        }

        // The toolbar background follows the same white-theme exception. The card and text colours
        // below apply only when supportsLightTheme or night mode is on.
        if (getNavBackColor1() != "") {
            if (getThemeColor()?.themeName != "white" || !supportsDefaultTheme) {
                view?.findViewById<RelativeLayout>(R.id.rv_toolbar)?.setBackgroundColor(
                    if (getNavBackColor1() != "") Color.parseColor(getNavBackColor1()) else
                        Color.WHITE
                )
            }
            if (supportsLightTheme || isNight) {

                view?.findViewById<RelativeLayout>(R.id.rl_specific_hr)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<RelativeLayout>(R.id.rl_specific_sleep)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<RelativeLayout>(R.id.rl_specific_bo)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<RelativeLayout>(R.id.rl_specific_manager)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<ClassicsHeader>(R.id.srl_header_today)?.setBackgroundColor(
                    if (getNavBackColor1() != "") Color.parseColor(getNavBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_manager_line)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<RelativeLayout>(R.id.rl_sport)?.setBackgroundColor(
                    if (getHomeCellBackColor1() != "") Color.parseColor(getHomeCellBackColor1()) else
                        Color.WHITE
                )
                view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.setBackgroundColor(
                    if (getNavBackColor1() != "") Color.parseColor(getNavBackColor1()) else
                        Color.WHITE
                )


                view?.findViewById<TextView>(R.id.tv_hr_line)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_heart_rate)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_last_hr_time)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_last_hr_time3)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )

                view?.findViewById<TextView>(R.id.tv_min)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_h)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )

                view?.findViewById<TextView>(R.id.tv_last_bo_time)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_bo_line)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_sport)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )

                view?.findViewById<TextView>(R.id.tv_ic_step)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_ic_step_unit)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_ic_distance)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_ic_distance_unit)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_ic_calories)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_ic_calories_unit)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )



                view?.findViewById<TextView>(R.id.tv_bo_rate)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_last_bo_time4)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_last_bo_time3)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_heart_rate)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_last_hr_time4)?.setTextColor(
                    if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                        Color.WHITE
                )




                view?.findViewById<TextView>(R.id.tv_h_light)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_min_light)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_h_deep)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )
                view?.findViewById<TextView>(R.id.tv_min_deep)?.setTextColor(
                    if (getgrayTextColor1() != "") Color.parseColor(getgrayTextColor1()) else
                        Color.WHITE
                )

            }
            view?.findViewById<TextView>(R.id.tv_sleep_rate)?.setTextColor(
                if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                    Color.WHITE
            )
            //状态栏
            view?.findViewById<TextView>(R.id.tv_conn)?.setTextColor(
                if (getnavTextColor1() != "") Color.parseColor(getnavTextColor1()) else
                    Color.WHITE
            )
            view?.findViewById<TextView>(R.id.tv_battery)?.setTextColor(if (getnavTextColor1() != "") Color.parseColor(getnavTextColor1()) else
                Color.WHITE)


            view?.findViewById<RelativeLayout>(R.id.rl_weeklys)?.setBackgroundColor(
                if (getLightWhiteBackColor1() != "") Color.parseColor(getLightWhiteBackColor1()) else
                    Color.WHITE
            )
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<TextView>(R.id.tv_date_switch_today)?.setTextColor(if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                Color.WHITE)
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<TextView>(R.id.tv_date_switch_time)?.setTextColor(if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                Color.WHITE)
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<TextView>(R.id.tv_day)?.setTextColor(if (getglobalTextColor1() != "") Color.parseColor(getglobalTextColor1()) else
                Color.WHITE)
            // On the black theme, the cards are drawn at 70% opacity over the background.
            if (getThemeColor()?.themeName == "black"){
                view?.findViewById<RelativeLayout>(R.id.rl_sport)?.alpha = 0.7F
                view?.findViewById<RelativeLayout>(R.id.rl_specific_hr)?.alpha = 0.7F
                view?.findViewById<RelativeLayout>(R.id.rl_specific_sleep)?.alpha = 0.7F
                view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.alpha = 0.7F
                view?.findViewById<RelativeLayout>(R.id.rl_specific_bo)?.alpha = 0.7F
                view?.findViewById<RelativeLayout>(R.id.rl_specific_manager)?.alpha = 0.7F
            }

            val gradientColors = getBackGroundColorLists()

            // Exactly two entries give a left-to-right gradient. Any other count falls back to a
            // solid colour: the first entry, or the nav back colour.
            if (gradientColors != null && gradientColors.size == 2) {
                val startColor = gradientColors[0]
                val endColor = gradientColors[1]
                val colors = intArrayOf(
                    if (startColor != "") Color.parseColor(startColor) else Color.WHITE,
                    if (endColor != "") Color.parseColor(endColor) else Color.WHITE
                )

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )
                view?.findViewById<ScrollView>(R.id.sv_bg)?.background = gradientDrawable
            } else {
                if (supportsLightTheme && !isNight){
                    view?.findViewById<ScrollView>(R.id.sv_bg)?.setBackgroundColor(
                        getBackGroundColorLists()?.getOrNull(0).let { bgColor ->
                            if (!bgColor.isNullOrEmpty()) Color.parseColor(bgColor) else Color.WHITE
                        })
                    view?.findViewById<ClassicsHeader>(R.id.srl_header_today)?.setBackgroundColor(
                        getBackGroundColorLists()?.getOrNull(0).let { bgColor ->
                            if (!bgColor.isNullOrEmpty()) Color.parseColor(bgColor) else Color.WHITE
                        })
                }else{
                    view?.findViewById<ScrollView>(R.id.sv_bg)?.setBackgroundColor(
                        if (getNavBackColor1() != "") Color.parseColor(getNavBackColor1()) else
                        Color.WHITE)
                }
                // Runs after the branch above, so it overrides the solid scroll background chosen
                // there.
                if (supportsDarkTheme){
                    view?.findViewById<ScrollView>(R.id.sv_bg)?.setBackgroundColor(
                        getBackGroundColorLists()?.getOrNull(0).let { bgColor ->
                            if (!bgColor.isNullOrEmpty()) Color.parseColor(bgColor) else Color.WHITE
                        })
                    view?.findViewById<ClassicsHeader>(R.id.srl_header_today)?.setBackgroundColor(
                        getBackGroundColorLists()?.getOrNull(0).let { bgColor ->
                            if (!bgColor.isNullOrEmpty()) Color.parseColor(bgColor) else Color.WHITE
                        })
                }
            }

        }

        if (getnavImageColor1() != "") {
            // Unlike the battery icon, these icons take the nav image tint whenever the theme is
            // not white, with no supportsDefaultTheme exception.
            if (getThemeColor()?.themeName != "white" ) {
                view?.findViewById<CircleImageView>(R.id.iv_weeklys)?.setColorFilter(
                    if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                )
                view?.findViewById<ImageView>(R.id.iv_share)?.setColorFilter(
                    if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                )
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<CircleImageView>(R.id.img_date_previous)?.setColorFilter(
                    if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                )
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<CircleImageView>(R.id.img_date_next)?.setColorFilter(
                    if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                )
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.findViewById<ImageView>(R.id.iv_candler)?.setColorFilter(
                    if (getnavImageColor1() != "") Color.parseColor(getnavImageColor1()) else
                        Color.WHITE
                )

            }
        }
    }

    /**
     * Assigns selectedDate first, then reloads the sport list and the date picker. For a bound
     * device it also reloads blood oxygen, blood pressure, sleep, the presenter's day and the
     * heart placeholders. A refresh is started whether or not a device is bound.
     */
    fun changeDate(date: Date) {
        selectedDate = date
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (deviceInfo.isBind) {
            loadSportData(selectedDate, 0)
        } else {
            view?.findViewById<CardView>(R.id.cv_specific_sport)?.visibility = View.GONE
        }
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setDayTime(selectedDate)
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setIconText(DateUtils2.getDayOfMonth(date).toString())
        if (deviceInfo.isBind) {
            AppLogger.log("时间改变 切换数据源$date")

            val boList = BOBean().query {
                equalTo("macAddress", UserDataStore.getInstance().getDeviceInfo().bleAddress)
                equalTo("year", DateUtils2.getYear(date))
                equalTo("month", DateUtils2.getMonth(date))
                equalTo("day", DateUtils2.getDayOfMonth(date))
            }
            loadBPData(date)
            // Returns null when the day has no sleep summary, and in every case refills
            // sleepChartData, which the chart reads just below.
            val sleepMap = loadSleepData(date)
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.let {
                val windowManager = OSportApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                it.setData(sleepChartData, metrics.widthPixels, 0)
            }
            view?.findViewById<HomeLinChartLayout>(R.id.lc_specific_sleep)?.refresh()
            // No sleep: the empty-state image is shown, the date is hidden and the sleep numbers
            // are grayed.
            if (sleepMap == null) {
                requireView().findViewById<ImageView>(R.id.iv_specific_sleep).visibility = View.VISIBLE
                requireView().findViewById<ThemeTextView>(R.id.tv_last_sleep_time).visibility = View.GONE
                setSleepTextGray()
            } else {
                requireView().findViewById<ImageView>(R.id.iv_specific_sleep).visibility = View.GONE
                requireView().findViewById<ThemeTextView>(R.id.tv_last_sleep_time).visibility = View.VISIBLE
            }
            // Only empty days are reset here. Days with readings are filled by the presenter
            // callbacks started below.
            if (boList.isEmpty()){
                view?.findViewById<TextView>(R.id.tv_last_bo_time)?.text =
                    "00:00"
                view?.findViewById<TextView>(R.id.tv_bo_line)?.text =
                    "0"
                view?.findViewById<ThemeTextView>(R.id.tv_last_bo_time4)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.temp_low)
                }
            }

            // Guarded because changeDate runs from initView and may run before the presenter
            // exists.
            if (::mPresenter.isInitialized) {
                mPresenter.showDay(selectedDate)
            }

            // Cleared here but not refilled; showItem rebuilds the heart points.
            heartEntries.clear()
            val bleAddress = UserDataStore.getInstance().getDeviceInfo().bleAddress
            val heartRateList = HeartRateBean().querySorted("date", Sort.ASCENDING) {
                equalTo("macAddress", bleAddress)
                equalTo("year", DateUtils2.getYear(date))
                equalTo("month", DateUtils2.getMonth(date))
                equalTo("day", DateUtils2.getDayOfMonth(date))
            }

            if (heartRateList.isEmpty()) {
                view?.findViewById<TextView>(R.id.tv_last_hr_time)?.text =
                    "00:00"
                view?.findViewById<TextView>(R.id.tv_hr_line)?.text =
                    "0"
                view?.findViewById<ThemeTextView>(R.id.tv_last_hr_time4)?.let {
                    it.text = OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)
                }
            }
        }
        view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.autoRefresh()
    }

    /**
     * Loads the day's sleep segments and its latest summary, both keyed to the start of the day.
     * It rebuilds sleepChartData and returns a map with the summary under totalSleep and the full
     * segment list under sleepList, or null when there is no summary.
     */
    private fun loadSleepData(dateTime: Date): MutableMap<String, Any>? {
        val targetDate = DateUtils2.getDayStart(dateTime)
        val lastBedTime = HealthDataStore.loadSleeps(targetDate)
        AppLogger.log("睡眠分段时间 $lastBedTime")
        var totalSleep: SleepBean? = null
        val sleepData = HealthDataStore.loadLatestSleep(targetDate)
        AppLogger.log("查询睡眠 totalSleep  $sleepData")

        if (sleepData != null) {
            totalSleep = sleepData
            sleepChartData.clear()
            val sleeps: MutableList<SleepData> = ArrayList()
            val deepArr: MutableList<SleepBean> = ArrayList()
            val lightArr: MutableList<SleepBean> = ArrayList()
            // Leading and trailing awake segments are left out of the chart
            lastBedTime.forEachIndexed { index, item ->
                if ((index != 0 || item.sleepMode != 0)
                    && (index != lastBedTime.size - 1 || item.sleepMode != 0)) {
                    sleeps.add(SleepData(item.sleepMode, item.subTime.toFloat()))
                    if (item.hour <= 12) {
                        deepArr.add(item)
                    } else {
                        lightArr.add(item)
                    }
                }
            }

            if (lastBedTime.isNotEmpty()) {
                // The chart entry takes the summary's light value as its second argument and the
                // start time of the first segment, even when that segment was filtered out.
                sleepChartData.add(
                    SleepLineChartData(
                        sleeps, sleepData.light.toFloat(),
                        DateUtil.format(
                            (lastBedTime[0].date),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                )
                // Shows the summary's own date as MM/dd.
                val formattedDate = DateUtil.format(sleepData.date, "MM/dd")
                requireView().findViewById<ThemeTextView>(R.id.tv_last_sleep_time).text =
                    formattedDate
            } else {
                // A summary without segments still gets a placeholder entry, so the chart always
                // has data.
                sleepChartData.add(SleepLineChartData(null, 0.0f, null))
            }
        } else {
            sleepChartData.clear()
            sleepChartData.add(SleepLineChartData(null, 0.0f, null))
        }

        var map: MutableMap<String, Any>? = null
        if (totalSleep != null) {
            map = HashMap()
            map["totalSleep"] = totalSleep
            map["sleepList"] = lastBedTime

            AppLogger.log("查询睡眠 返回有效数据  $map  it  $totalSleep ")
        }
        return map
    }

    /**
     * Replaces bpList with the readings for the bound address on the given day. An empty result
     * leaves the list empty.
     */
    fun loadBPData(duration: Date) {
        val dataDate = duration
        val bpBeans = BPBean().query {
            equalTo("macAddress", UserDataStore.getInstance().getDeviceInfo().bleAddress)
            equalTo("year", DateUtils2.getYear(dataDate))
            equalTo("month", DateUtils2.getMonth(dataDate))
            equalTo("day", DateUtils2.getDayOfMonth(dataDate))
        }

        bpList.clear()
        bpList.addAll(bpBeans)
    }

    fun isToday(date: Date): Boolean {
        // Compares only the values DateUtil.getDay returns, and compares them against
        // selectedDate, not against the current day.
        return DateUtil.getDay(date) == DateUtil.getDay(selectedDate)
    }

    fun setPermissionAlertVisible(isVisible: Boolean) {
        if (view?.findViewById<ImageView>(R.id.img_today_permission) != null) {
            val permissionImageView = view?.findViewById<ImageView>(R.id.img_today_permission)

            if (isVisible) {
                // Blinks the alert by fading from fully opaque to clear every 800 ms, repeating
                // until it is hidden.
                val blinkAnimation = AlphaAnimation(1f, 0f).apply {
                    duration = 800
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }

                permissionImageView?.startAnimation(blinkAnimation)
            } else {
                val stopAnimation = AnimationSet(true).apply {
                    cancel()
                    reset()
                }
                // Hiding cancels the running blink and restores full opacity, so the icon is not
                // left half faded.
                permissionImageView?.animation?.cancel()
                permissionImageView?.alpha = 1f
            }
        }

        if (isVisible) {
            view?.findViewById<ImageView>(R.id.img_today_permission)?.visibility = View.VISIBLE
            // The click listener is set each time the alert is shown.
            view?.findViewById<ImageView>(R.id.img_today_permission)?.setOnClickListener(PermissionClickListener(this))
        } else {
            view?.findViewById<ImageView>(R.id.img_today_permission)?.visibility = View.GONE
        }
    }

    fun setSleepTextGray() {
        // Only runs when a nav back colour is set. updateThemeColors later recolors the unit
        // labels (tv_h, tv_min and their deep and light versions), but not the value and total
        // labels grayed here.
        if (getNavBackColor1() != ""){
            view?.findViewById<TextView>(R.id.tv_specific_sleep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_h)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_min)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))

            view?.findViewById<TextView>(R.id.tv_specific_sleep_deep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_h_deep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min_deep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_min_deep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))

            view?.findViewById<TextView>(R.id.tv_specific_sleep_light)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_h_light)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_specific_sleep_min_light)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_min_light)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_total)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_total_deep)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
            view?.findViewById<TextView>(R.id.tv_total_light)?.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_date_text_color))
        }
    }

    override fun initInjector() {
        // Creates the presenter and attaches this fragment as its TodayView; onDetach detaches it
        // again.
        mPresenter = MenstruationPresenter()
        mPresenter.attachView(this)
    }

}
