package com.dradanor.orunningplus.function.main.todaySpecific

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.common.helper.shared.CodeHelpers
import app.device.sync.UserDataStore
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
import app.core.base.feature.home.specific.TodaySpecificRefreshListener
import app.core.base.feature.home.specific.TodaySpecificShareClickListener
import app.core.base.feature.home.specific.TodaySpecificSleepClickListener
import app.core.base.feature.home.specific.TodaySpecificSleepToggleListener
import app.core.base.feature.home.specific.TodaySpecificSportClickListener
import app.core.base.feature.home.specific.TodaySpecificStepClickListener
import app.core.base.feature.home.specific.TodaySpecificTempToggleListener
import app.core.base.feature.home.specific.TodaySpecificWeeklyClickListener
import app.main.todayspecific.WeightToggleListener
import app.data.realmdate.TodayView
import app.util.DeviceFeatureSettings
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * A simple [Fragment] subclass.
 */
class TodaySpecificFragment : BaseFragment(), TodayView  {

    lateinit var userInfo: UserInfo
    private var pageIndex = 0
    private var distanceGoal = 0f
    private var caloriesGoal = 0f
    var hasTempSupport = false
    var hasHeartRateData = false
    var hasSleepData = false
    lateinit var sportBean: SportBean
    var hasTempHistory = false
    var boSwitchEnabled = false
    var bpSwitchEnabled = false
    var hasPressureData = false
    var hasHeartRateData2 = false
    var ecgSwitchEnabled = false
    var bloodGlucoseSwitchEnabled = false
    private val heartEntries = ArrayList<Entry>()
    private val tempEntries = ArrayList<Entry>()
    private val bloodGlucoseEntries = ArrayList<Entry>()
    private val weightEntries = ArrayList<Entry>()
    private var selectedDate: Date = Date()
    private var isImperial = false
    private var expanded = false
    private var cachedString: String? = null
    private var hasHeart = false
    private var hasSleep = false
    private var hasTemp = false
    var hasBloodOxygen = false
    var hasBloodPressure = false
    private var hasHeartRateSupport = false
    private var hasCalorieData = false
    var specificModel = 0
    var cycleEnabled = false
    lateinit var deviceType: String

    var popupWindow: PopupWindow? = null

    override fun initView() {
        val appEntry = OSportApplication.Companion
        
        // 检查是否支持体重管理
        val weightMgmtStatus = CodeHelpers.remoteString(appEntry, "weight_mgmt_status", "firebaseRemoteConfig.getString(key)")
        // An empty remote value counts as enabled. Any other value must parse as an integer,
        // otherwise toInt throws NumberFormatException.
        hasTempSupport = weightMgmtStatus.isEmpty() || weightMgmtStatus.toInt() == 1
        
        // 检查设备是否支持细节功能
        val hasSpecificDetails = DeviceFeatureSettings.hasFeature()
        val flags = DeviceFeatureSettings.getFlags()
        cycleEnabled = DeviceFeatureSettings.hasCycle()
        // When flags is 0 and the cycle feature is on, only hasSleep is set. The other has* fields
        // keep their false defaults, and hasCalorieData is never read from remote config in this
        // branch.
        if (flags == 0 && cycleEnabled) {
            hasSleep = true
        } else {
            // Bits of flags read here: 5 heart, 3 temp, 2 blood oxygen, 1 blood pressure, 13 heart
            // rate support. For example, flags = 44 (binary 101100) gives heart, temp and blood
            // oxygen true and blood pressure false.
            hasHeart = flags shr 5 and 1 != 0
            hasSleep = true
            hasTemp = flags shr 3 and 1 != 0
            hasBloodOxygen = flags shr 2 and 1 != 0
            hasBloodPressure = flags shr 1 and 1 != 0
            hasHeartRateSupport = flags shr 13 and 1 != 0
            val weightStatus = CodeHelpers.remoteString(appEntry, "weight_mgmt_status", "firebaseRemoteConfig.getString(key)")
            // This reads the same remote key as hasTempSupport, so both flags always agree when
            // this branch runs.
            hasCalorieData = weightStatus.isEmpty() || weightStatus.toInt() == 1
        }
        val enableFlags: Int
        
        if (hasSpecificDetails) {
            
            // Both branches read the same bit indices. Only the source differs: getEnableFlags
            // when flags is 0, getFlagsAlt otherwise.
            if (flags == 0) {
                enableFlags = DeviceFeatureSettings.getEnableFlags()
                hasHeartRateData = getEnableState(0, enableFlags)
                hasSleepData = getEnableState(1, enableFlags)
                hasTempHistory = getEnableState(2, enableFlags)
                boSwitchEnabled = getEnableState(3, enableFlags)
                bpSwitchEnabled = getEnableState(4, enableFlags)
                hasPressureData = getEnableState(6, enableFlags)
                hasHeartRateData2 = getEnableState(7, enableFlags)
                ecgSwitchEnabled = getEnableState(8, enableFlags)
                bloodGlucoseSwitchEnabled = getEnableState(9, enableFlags)
            } else {
                enableFlags = DeviceFeatureSettings.getFlagsAlt()
                hasHeartRateData = getEnableState(0, enableFlags)
                hasSleepData = getEnableState(1, enableFlags)
                hasTempHistory = getEnableState(2, enableFlags)
                boSwitchEnabled = getEnableState(3, enableFlags)
                bpSwitchEnabled = getEnableState(4, enableFlags)
                hasPressureData = getEnableState(6, enableFlags)
                hasHeartRateData2 = getEnableState(7, enableFlags)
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
            hasHeartRateData2 = true
            ecgSwitchEnabled = true
            bloodGlucoseSwitchEnabled = true
        }
        // The bit positions written into specificModel match the indices read with getEnableState
        // above: 0 heart, 1 sleep, 2 temp, 3 blood oxygen, 4 blood pressure, 6, 7, 8, 9. Index 5
        // is skipped in both places. specificModel starts again from 0 on every call, so the value
        // saved below replaces any stored bits.
        specificModel = setFlag(hasHeart, 0, 0)
        specificModel = setFlag(hasSleep, 1, specificModel)
        specificModel = setFlag(hasTemp, 2, specificModel)
        specificModel = setFlag(hasBloodOxygen, 3, specificModel)
        specificModel = setFlag(hasBloodPressure, 4, specificModel)
        specificModel = setFlag(hasHeartRateSupport, 6, specificModel)
        specificModel = setFlag(hasCalorieData, 7, specificModel)
        specificModel = setFlag(false, 8, specificModel)
        specificModel = setFlag(false, 9, specificModel)
        // 标志非零且未设置第 5 位时，置位第 0 位并保存
        if (!hasHeart && flags != 0) {
            specificModel = setFlag(true, 0, specificModel)
            DeviceFeatureSettings.setFlags(specificModel)
        }
        
        if (hasSleep) {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_sleep).visibility = GONE
            // Bits are only cleared and saved while flags is non-zero. When flags is 0 the stored
            // value is left alone for these cards.
            if (flags != 0) {
                specificModel = setFlag(false, 1, specificModel)
                DeviceFeatureSettings.setFlags(specificModel)
            }
        }
        if (hasTemp) {
            requireView().findViewById<CardView>(R.id.cv_specific_temp).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_temp).visibility = GONE
            if (flags != 0) {
                specificModel = setFlag(false, 2, specificModel)
                DeviceFeatureSettings.setFlags(specificModel)
            }
        }
        if (hasBloodOxygen) {
            requireView().findViewById<CardView>(R.id.cv_specific_bo).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_bo).visibility = GONE
            if (flags != 0) {
                specificModel = setFlag(false, 3, specificModel)
                DeviceFeatureSettings.setFlags(specificModel)
            }
        }
        if (hasBloodPressure) {
            // The safe call lets layouts that lack this card skip it without a crash. Cards looked
            // up without ?. must exist, or the call throws.
            requireView().findViewById<CardView>(R.id.cv_specific_bp)?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_specific_bp)?.visibility = GONE
            if (flags != 0) {
                specificModel = setFlag(false, 4, specificModel)
                DeviceFeatureSettings.setFlags(specificModel)
            }
        }
        if (hasHeartRateSupport) {
            requireView().findViewById<CardView>(R.id.cv_pressure)?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_pressure)?.visibility = GONE
            if (flags != 0) {
                specificModel = setFlag(false, 6, specificModel)
                DeviceFeatureSettings.setFlags(specificModel)
            }
        }
        if (hasCalorieData) {
            requireView().findViewById<CardView>(R.id.cv_weight)
                    ?.visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_weight)
                    ?.visibility = GONE
            // Unlike the cards above, the weight bit is cleared and saved whatever flags holds.
            specificModel = setFlag(false, 7, specificModel)
            DeviceFeatureSettings.setFlags(specificModel)
        }
        requireView().findViewById<CardView>(R.id.cv_ecg)
                ?.visibility = GONE
        // The ECG and blood glucose cards are hidden on every call. Bits 8 and 9 are cleared and
        // saved every time, even though they were already false when specificModel was built.
        specificModel = setFlag(false, 8, specificModel)
        DeviceFeatureSettings.setFlags(specificModel)
        requireView().findViewById<CardView>(R.id.cv_specific_blood_glucose)?.visibility = GONE
        specificModel = setFlag(false, 9, specificModel)
        DeviceFeatureSettings.setFlags(specificModel)
        DeviceFeatureSettings.getFlagsAlt()
        val hasFemaleCycle = DeviceFeatureSettings.hasFemaleCycle()
        // The cycle card shows only when female cycle is supported and getCycleValue returns
        // exactly the string "0".
        if (hasFemaleCycle && DeviceFeatureSettings.getCycleValue() == "0") {
            requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility = VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cv_female_cycle).visibility = GONE
        }
        // userInfo is lateinit and is first assigned here. Reading it before initView runs throws
        // UninitializedPropertyAccessException.
        userInfo = UserDataStore.getInstance().getUserInfo()
        // pageIndex holds the user's step goal.
        pageIndex = userInfo.stepGoal
        distanceGoal = userInfo.distanceGoal
        caloriesGoal = userInfo.caloriesGoal

        userInfo.sleepGoal
        requireView().findViewById<ImageView>(R.id.iv_share)?.setColorFilter(ContextCompat.getColor(appEntry.getContext(), R.color.toolbarIconColor))
        // Load initial data
        onDateChanged(selectedDate)
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_line)?.text = "${UserDataStore.getInstance().getUserInfo().weight}"
        // Setup charts
        styleChart("heart", requireView().findViewById(R.id.lc_specific_hr), heartEntries, ContextCompat.getColor(OSportApplication.getContext(), R.color.red_heart_color))
        styleChart("temp", requireView().findViewById(R.id.lc_specific_temp), tempEntries, ContextCompat.getColor(OSportApplication.getContext(), R.color.calories_deep_red))
        styleHeartRateChart(requireView().findViewById(R.id.lc_specific_blood_glucose),bloodGlucoseEntries)
        initHeartRateChart(requireView().findViewById(R.id.lc_specific_weight),weightEntries)
        setupBarChart(requireView().findViewById(R.id.bc_specific_bo))
        refreshBloodPressure(date = selectedDate)
        // 配置下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).let { refreshLayout ->
            refreshLayout.t(false)
            refreshLayout.C0 = TodaySpecificRefreshListener(this)
        }
        // 设置上次更新时间
        val dateFormat = SimpleDateFormat("'${appEntry.getContext().resources.getString(R.string.refresh_last_update)}' dd-MM HH:mm", Locale.getDefault())
        requireView().findViewById<ClassicsHeader>(R.id.srl_header_today).let { header ->
            
            header.m(dateFormat)
        }

        // Setup click listeners
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setIconListeren(SpecificCalendarClick(this))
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
        // Each toggle listener gets its own BooleanRef, starting at true. State changed by one
        // switch is never seen by another, and every ref is created fresh on each initView call.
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
        applyThemeColors()
        checkPermissions()
    }
}
