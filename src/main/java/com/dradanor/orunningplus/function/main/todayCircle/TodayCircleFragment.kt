/*
 * Renders one day's health summary as a grid of ProgressCircle cards, with a toolbar above them
 * showing the device name, battery level and a permission warning icon. initInjector attaches a
 * MenstruationPresenter, and the fragment, acting as its TodayView, receives show* callbacks that
 * each fill or hide one card. setSelectedDate is the central path: it records the day, redraws the
 * date bar, asks the presenter for that day and starts a pull-to-refresh. EventBus messages,
 * registered from onStart onward, drive live per-metric reloads, unit relabelling and connection
 * state, and most reloads first compare the current day with selectedDate. Taps are handled by
 * separate listener classes that are given this fragment, and theme colours come from getters
 * inherited from BaseFragment.
 */
package com.dradanor.orunningplus.function.main.todayCircle

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionAdapter
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.Progress.ProgressCircle
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.util.AppLogger
import app.util.IxdaVioConfig
import app.util.AppUtils
import app.device.sync.UserDataStore
import app.util.AppCustomConfig

import app.util.ResourceHelper
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.BluetoothFlags
import app.util.PermissionList
import app.util.format.NumberFormatUtil
import app.constants.PermissionConstants
import app.util.StoragePaths
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayView
import app.data.realmdate.TodayData
import app.data.realmdate.MenstruationPresenter
import app.main.todaycircle.asyncStepToHealthConnect
import app.main.todaycircle.CircleCalendarClick
import app.main.todaycircle.CircleDateChangeListener
import app.main.todaycircle.CaloriesDetailsClickListener
import app.main.todaycircle.CircleFragmentRefreshListener
import app.main.todaycircle.DistanceDetailsClickListener
import app.main.todaycircle.SleepCenterRunnable
import app.main.todaycircle.HeartRateCircleRunnable
import app.main.todaycircle.CirclePopupDismissListener
import app.main.todaycircle.SportStartClickListener
import app.main.todaycircle.TodayDetailsClickListener
import app.main.todaycircle.SleepDetailsClickListener
import app.main.todaycircle.CircleToolbarClickListener
import app.main.todaycircle.HeartDetailsClickListener
import app.main.todaycircle.CircleManualItemClick
import app.main.todaycircle.PressureDetailsClickListener
import app.main.todaycircle.CircleDiagnosticsClickListener
import app.main.todaycircle.BloodPressureDetailsClickListener
import app.main.todaycircle.EmptyHeartRateRunnable
import app.main.todaycircle.TodayCircleConnectClickListener
import app.main.todaycircle.TodayCircleDetailsClickListener
import app.main.todaycircle.TodayCircleEcgClickListener
import app.main.todaycircle.TodayCircleNewspaperClickListener
import app.main.todaycircle.TodayCircleDetailsType17ClickListener
import app.main.todaycircle.TodayCircleProgressUpdater
import app.main.todaycircle.TodayCirclePhysiologyClickListener
import app.main.todaycircle.RunningDetailsClickListener
import app.main.todaycircle.StepsDetailsClickListener
import app.manual.detection.ManualDetectionModelItem
import app.googlefit.ProviderStatus
import app.device.sync.DeviceManager
import app.device.sync.DeviceManager2
import app.event.MessageEvent

import io.realm.Sort

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodayCircleFragment : BaseFragment(),TodayView {

    /**
     * Presenter that receives showDay and the per-metric show*Day requests. It is lateinit, so
     * setSelectedDate, viewResume and onDetach check isInitialized before touching it.
     */
    lateinit var mPresenter: HealthDataView

    /**
     * User profile read from UserDataStore in initView. The three goals below are copied from it
     * at the same time and stay 0 until initView runs.
     */
    lateinit var currUser: UserInfo
    var stepGoal: Int = 0
    var distanceGoal: Float = 0.0f
    var caloriesGoal: Float = 0.toFloat()
    /**
     * Sport record last passed to showSport with a non-null value; showSport resets it to null
     * when it receives null.
     */
    var sportBean: SportBean? = null

    /**
     * Read once when the fragment is constructed, so updateToolbar keeps using this value even if
     * the custom-theme setting changes while the fragment lives.
     */
    private val themeFlag = AppCustomConfig.getInstance().isThemeColorCustom

    init {
        AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
        PreferenceStore.instance.getBoolean("IS_NIGHT", false)
    }

    /**
     * Captured from UserDataStore at construction. The pregnancy event handler reads isOpen from
     * this reference instead of fetching the bean again.
     */
    private var menstruationBean = UserDataStore.getInstance().menstruationBean
    /**
     * Captured at construction. viewResume reads the device type fresh from UserDataStore rather
     * than using this value.
     */
    val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
    /**
     * Day the cards show, starting as the moment of construction. setSelectedDate writes it, and
     * isToday plus every presenter reload use it.
     */
    @JvmField
    var selectedDate: Date = Date()
    /**
     * When this is false, initView hides the calories card with GONE, which also removes its space
     * from the layout.
     */
    private val showCalories = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    private val showBO = AppCustomConfig.getInstance().isShowBloodOxygenPcOff
    /**
     * One popup instance is reused by every showPopupWindow call; its content view, flags and
     * dismiss listener are set again each time.
     */
    val popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    companion object {
        val DEFAULT_INT = 0
    }

    /**
     * Must run before any presenter call. The other methods guard on isInitialized rather than
     * assume it has already happened.
     */
    override fun initInjector() {
        mPresenter = MenstruationPresenter()
        mPresenter.attachView(this)

    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_today_circle
    }

    override fun initView(
    ) {
        // For one specific package name the weekly report icon is hidden from the start;
        // setConnectState keeps it hidden for that package when connected.
        val flavor = AppUtils.getPackageName2(OSportApplication.context)
        if (flavor == "com.dradanor.gojiactive") {
            view?.findViewById<ImageView>(R.id.iv_weeklys)?.setVisibility(View.GONE)
        }
        // Goals are copied here, so a goal changed elsewhere is not reflected until initView runs
        // again.
        currUser = UserDataStore.getInstance().userInfo
        stepGoal = currUser.stepGoal
        distanceGoal = currUser.distanceGoal.toFloat()
        caloriesGoal = currUser.caloriesGoal.toFloat()
        view?.findViewById<ImageView>(R.id.iv_share)?.setColorFilter(ContextCompat.getColor(OSportApplication.context,R.color.toolbarIconColor))

        // Loads the first day: sets the date bar, calls mPresenter.showDay when the presenter
        // exists, and starts an automatic refresh.
        setSelectedDate(selectedDate)

        // Only pull-down refresh is used; the refresh work is handed to
        // CircleFragmentRefreshListener with this fragment.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main)
            .setOnRefreshListener(CircleFragmentRefreshListener(this))

        // The localised label is wrapped in single quotes so SimpleDateFormat prints it as literal
        // text before the day-month and hour-minute fields. A label containing an apostrophe would
        // end the literal early. For example, a label of Last update gives the pattern 'Last
        // update' dd-MM HH:mm.
        val time =
            "'" + OSportApplication.context.resources.getString(R.string.refresh_last_update) + "' dd-MM HH:mm"
        requireView().findViewById<ClassicsHeader>(R.id.srl_header_today)
            .setTimeFormat(SimpleDateFormat(time, Locale.getDefault()))

        // The calendar icon and date switching are handled by separate listener objects, each
        // holding this fragment.
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setIconListeren(CircleCalendarClick(
            this@TodayCircleFragment))
        view?.findViewById<DateSelectView>(R.id.dsv_day)?.setListener(CircleDateChangeListener(
            this))
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setOnClickListener(TodayCircleConnectClickListener(this))
        requireView().findViewById<ToolbarTextView>(R.id.tv_more_circle)
            .setOnClickListener(CircleToolbarClickListener(this))
        // Each card gets its own listener object built with this fragment; that listener's code
        // decides what a tap on the card does.
        view?.findViewById<ProgressCircle>(R.id.pc_step)
            ?.setOnClickListener(TodayDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_distance)
            ?.setOnClickListener(BloodPressureDetailsClickListener(this))
        // The calories card still receives a click listener below when it is hidden. GONE only
        // stops it from being drawn or tapped.
        if (!showCalories) view?.findViewById<ProgressCircle>(R.id.pc_calories)
            ?.setVisibility(View.GONE)
        view?.findViewById<ProgressCircle>(R.id.pc_calories)
            ?.setOnClickListener(HeartDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_heart)
            ?.setOnClickListener(StepsDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_sleep)
            ?.setOnClickListener(CaloriesDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_sport_p)
            ?.setOnClickListener(SportStartClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_bo)
            ?.setOnClickListener(SleepDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_bp)
            ?.setOnClickListener(DistanceDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_temp)
            ?.setOnClickListener(TodayCircleDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
            ?.setOnClickListener(TodayCirclePhysiologyClickListener(this))
        view?.findViewById<ImageView>(R.id.iv_weeklys)
            ?.setOnClickListener(TodayCircleNewspaperClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_pressure)
            ?.setOnClickListener(RunningDetailsClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_weight)
            ?.setOnClickListener(TodayCircleDetailsType17ClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_ecg)
            ?.setOnClickListener(TodayCircleEcgClickListener(this))
        view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)
            ?.setOnClickListener(PressureDetailsClickListener(this))

        // Toolbar colours and the battery are set first, then the permission state decides whether
        // the warning icon is shown and blinking.
        this@TodayCircleFragment.updateToolbar()
        this@TodayCircleFragment.checkPermissions()

        // The cycle card shows only when the first_womens_health_button_open preference is true,
        // first_selected_mode is "0" and gender is 0. Otherwise INVISIBLE keeps its grid cell, so
        // the other cards do not shift. The menstrual-cycle event handler repeats the same test.
        val gender = UserDataStore.getInstance().userInfo.gender
        var readSettings =
            PreferenceStore.instance.getBoolean("first_womens_health_button_open", false)
        var selectedMode =
            PreferenceStore.instance.getString("first_selected_mode", "0")
        if (readSettings == true && selectedMode.equals("0") && gender != null && gender == 0) {
            requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.INVISIBLE)
        }
    }

    override fun lazyLoadData() {

    }

    /**
     * Receives every EventBus MessageEvent on the main thread, so views can be changed directly
     * without posting. Dispatch is by messageType, and types not listed here are ignored. Most
     * data branches reload one metric only when selectedDate is the current day, so live device
     * data does not trigger reloads while a past day is being viewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        // Bluetooth messages carry a state string. Non-string messages and unknown states fall
        // through with no effect.
        if (event.messageType == ("BLUETOOTH_MESSAGE")) {
            if (event.message != null && event.message is String) {
                when (event.message as String) {

                    "CONNECTIONNTING" -> {
                        // While connecting, only the icon and label change; the battery text keeps
                        // whatever visibility it had.
                        view?.findViewById<ImageView>(R.id.iv_conn)
                            ?.setImageResource(R.mipmap.today_disconnect)
                        view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.let {
                            it.setText(
                                OSportApplication.context.resources.getString(R.string.device_state_connecting)
                            )
                        }

                    }

                    "CONNECTION_FAILED_RECONNECT", "CONNECTION_FAILED" -> {
                        // Both failure kinds are drawn the same way, as disconnected.
                        setConnectState(false)
                    }

                    "CONNECTION_SUCCESS" -> {
                        AppLogger.instance.log("连接成功  ${UserDataStore.getInstance().deviceInfo} ")
                        // After a successful connection the toolbar switches to connected and a
                        // refresh starts, so the selected day's data is fetched again.
                        setConnectState(true)
                        view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.autoRefresh()
                    }

                    else -> {
                    }
                }

            }
        } else if (event.messageType == ("UPDATE_TYPE_BATTERY")) {
            // Battery updates only redraw the toolbar; updateToolbar reads the new level from
            // UserDataStore.
            updateToolbar()

        } else if (event.messageType == ("UPDATE_TYPE_STEP")) {
            // Unlike the other data types, the step event carries its own Date, and the reload
            // runs only when that date has the same day index as selectedDate. The message must be
            // a Date, or the cast fails.
            if (isToday(event.message as Date)) {
                AppLogger.instance.log("接收  数据存储")
                mPresenter.showStepDay(selectedDate)

                // An empty remote config value for healthconnect_status counts as enabled.
                // Otherwise only a value that parses to 1 enables the Health Connect step push.
                val remoteUrl =
                    OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")
                var isRemoteEnabled =
                    if (remoteUrl.isNotEmpty()) Integer.parseInt(remoteUrl) == 1 else true
                // The push also needs the stored is_open_health_connect switch and an installed
                // Health Connect provider.
                if (isRemoteEnabled) {
                    try {
                        val isManualReset =
                            PreferenceStore.instance.getBoolean("is_open_health_connect", false)
                        val client = OSportApplication.getAppContainer().healthConnectManager
                        if (isManualReset && client.providerStatus == ProviderStatus.INSTALLED) {
                            // The coroutine runs in the view lifecycle scope, so it is cancelled
                            // when the view is destroyed. The try block covers only the client
                            // lookup and the launch; an exception thrown inside
                            // asyncStepToHealthConnect is not caught here.
                            viewLifecycleOwner.lifecycleScope.launch {
                                asyncStepToHealthConnect()
                            }
                        }
                    }catch (e: java.lang.Exception){
                        AppLogger.instance.log("Health Connect ERROR: ${e.message}")
                    }
                }
            } else {
                AppLogger.instance.log("不是 数据存储")
            }
        } else if (event.messageType == ("UPDATE_TYPE_HR")) {
            // isToday(Date()) asks whether selectedDate is the current day. When another day is
            // being viewed, the live heart-rate update is only logged. The temperature, blood
            // pressure, blood oxygen, stress, weight and glucose branches below use the same test.
            if (isToday(Date())) {
                AppLogger.instance.log("刷新心率")
                mPresenter.showHeartRateDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }

        } else if (event.messageType == ("UPDATE_TYPE_TEMP")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新體溫")
                mPresenter.showTempDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        } else if (event.messageType == ("UPDATE_TYPE_BP")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新血压")
                mPresenter.showBloodPressureDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        } else if (event.messageType == ("UPDATE_TYPE_BO")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新血氧")
                mPresenter.showBloodOxygenDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        } else if (event.messageType == "authorize_complete") {
            //手动授权完成
            checkPermissions()
        } else if (event.messageType == "bluetooth_enabled_change") {
            //蓝牙开关状态变化
            checkPermissions()
        } else if (event.messageType == "event_change_unit") {
            //主页公里/英里切换
            val resources = arrayOf(
                OSportApplication.context.resources.getString(R.string.kmdistanceunit),
                OSportApplication.context.resources.getString(R.string.imdistanceunit)
            )

            // A CURR_UNIT of 1 picks the second label, imdistanceunit, for both the distance and
            // sport cards; any other value picks the first. Only the unit labels change here, and
            // the numbers already shown are not recalculated.
            if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 1) {
                requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                    .setCenterAndBottom(resources[1])
                requireView().findViewById<ProgressCircle>(R.id.pc_sport_p)
                    .setCenterAndBottom(resources[1])
            } else {
                requireView().findViewById<ProgressCircle>(R.id.pc_distance)
                    .setCenterAndBottom(resources[0])
                requireView().findViewById<ProgressCircle>(R.id.pc_sport_p)
                    .setCenterAndBottom(resources[0])
            }
        } else if (event.messageType == "event_change_unit_temperature") {
            val resources = arrayOf(
                OSportApplication.context.resources.getString(R.string.temp_fahrenheit_unit),
                OSportApplication.context.resources.getString(R.string.temp_unit)
            )
            // Picks the temperature card's label from CURR_UNIT_TEMP. The value already shown is
            // not converted here; showTemp converts on its next call.
            if (PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 1) {
                requireView().findViewById<ProgressCircle>(R.id.pc_temp)
                    .setCenterAndBottom(resources[1])
            } else {
                requireView().findViewById<ProgressCircle>(R.id.pc_temp)
                    .setCenterAndBottom(resources[0])
            }
        } else if (event.messageType == "event_change_unit_format") {
            // Redraws the date text so a changed date format setting applies to selectedDate.
            view?.findViewById<DateSelectView>(R.id.dsv_day)
                ?.setDayTime(selectedDate)
        } else if (event.messageType == "event_change_menstrual_cycle") {
            AppLogger.instance.log("不是实时数据存储=6")
            // Re-selecting the same date reloads the whole day and starts a refresh. The cycle
            // card's visibility is then computed again from the current preferences.
            setSelectedDate(selectedDate)
            val readSettings =
                PreferenceStore.instance.getBoolean("first_womens_health_button_open", false)
            // This matches the check in initView.
            val gender = UserDataStore.getInstance().userInfo.gender
            if (readSettings == true && PreferenceStore.instance.getString("first_selected_mode", "0").equals("0") && gender != null && gender == 0) {
                requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.INVISIBLE)
            }
        } else if (event.messageType == "event_change_pregnancy") {
            AppLogger.instance.log("不是实时数据存储=7")
            // Pregnancy changes reload the day, but here the card's visibility follows
            // menstruationBean.isOpen instead of the preference test used elsewhere.
            setSelectedDate(selectedDate)
            if (menstruationBean.isOpen) {
                requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ProgressCircle>(R.id.pc_female_cycle).setVisibility(View.INVISIBLE)
            }
        } else if (event.messageType == ("UPDATE_TYPE_PRESSURE")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新压力")
                mPresenter.showStressDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        } else if (event.messageType == ("update_type_weight")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新重量")
                mPresenter.showWeightDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        } else if (event.messageType == "TIME_REFRESH_MESSAGE") {
            //时间切换
            setSelectedDate(Date())
        } else if (event.messageType == ("update_type_bloodglucose")) {
            if (isToday(Date())) {
                AppLogger.instance.log("刷新血糖")
                mPresenter.showGlucoseDay(selectedDate)
            } else {
                AppLogger.instance.log("不是实时数据存储")
            }
        }

    }

    /**
     * EventBus registration starts here and is removed in onDestroyView and again in onDetach, so
     * the handler runs only while a view exists.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    /**
     * On every resume the connection label is redrawn. When disconnected with a bound device, an
     * automatic refresh starts; when connected, only the toolbar is redrawn.
     */
    override fun onResume() {
        super.onResume()
            setConnectState( DeviceManager2.getInstance().isConnected())
            if (!DeviceManager2.getInstance().isConnected()) {
                if (UserDataStore.getInstance().deviceInfo.isBind) {
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.autoRefresh()
                }

            } else {
                updateToolbar()

            }


    }

    /**
     * 更新标题栏
     */
    fun updateToolbar() {
        // Battery level comes from the stored device info. When it is null, the icon and
        // percentage keep their previous values and only the colour steps further down run.
        val batteryValue = UserDataStore.getInstance().deviceInfo.battery
        if (batteryValue != null) {
            val battery = batteryValue.toInt()
            view?.findViewById<TextView>(R.id.tv_battery)?.setText(battery.toString() + " %")
            var drawable: Drawable
            // Uses the first threshold the level is below. For example, 45 is not under 40 but is
            // under 60, so battery_60 is used; 4 gives battery_0, and 80 or more gives
            // battery_100.
            if (battery < 5) {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_0, null)
            } else if (battery < 20) {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_20, null)
            } else if (battery < 40) {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_40, null)
            } else if (battery < 60) {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_60, null)
            } else if (battery < 80) {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_80, null)
            } else {
                drawable = OSportApplication.context.resources.getDrawable(R.mipmap.battery_100, null)

            }
            // Default tint. Each later setTint on the same drawable overrides it when its
            // condition holds, so the last one applied wins.
            drawable.setTint(
                ContextCompat.getColor(
                    OSportApplication.context,
                    R.color.toolbarIconColor
                )
            )

            // For one package name with a non-white theme, the battery icon takes the global text
            // colour.
            if (AppUtils.getPackageName2(OSportApplication.context) == "com.dradanor.gojiactive"&& getThemeColor()?.themeName != "white") {
                drawable.setTint(AppUtils.parseColor(getglobalTextColor1()))
            }
            // The drawable is attached at this point, and tinting the same instance afterwards
            // still changes what the TextView draws.
            view?.findViewById<TextView>(R.id.tv_battery)?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            // Non-white themes without the custom-colour flag use the navigation image colour for
            // the battery icon.
            if (getnavImageColor1() != "") {
                if (getThemeColor()?.themeName != "white"&& !themeFlag){
                    //图片
                    drawable.setTint(
                        AppUtils.parseColor(
                            getnavImageColor1()
                        )
                    )
                }
            }
        }
        // All toolbar, date bar and background colouring below runs only when a navigation
        // background colour is configured. Color.parseColor throws IllegalArgumentException for
        // text that is not a colour, so any non-empty value reaching it must be a valid colour
        // string.
        if (getNavBackColor1() != "") {

            // Runs unless the theme is white and custom colours are on; that case is handled by
            // the next block instead. An empty text colour falls back to white.
            if (getThemeColor()?.themeName != "white"|| !themeFlag){
                //主题背景颜色
                view?.findViewById<RelativeLayout>(R.id.rv_toolbar)?.setBackgroundColor(
                    if (getNavBackColor1() == "" && TextUtils.isEmpty(getNavBackColor1())) Color.WHITE else Color.parseColor(
                        getNavBackColor1()
                    )
                )

                view?.findViewById<TextView>(R.id.tv_conn)?.setTextColor(
                    if (getnavTextColor1() == "" && TextUtils.isEmpty(getnavTextColor1())) Color.WHITE else Color.parseColor(
                        getnavTextColor1()
                    )
                )
                view?.findViewById<TextView>(R.id.tv_battery)?.setTextColor(
                    if (getnavTextColor1() == "" && TextUtils.isEmpty(getnavTextColor1())) Color.WHITE else Color.parseColor(
                        getnavTextColor1()
                    )
                )
                view?.findViewById<TextView>(R.id.tv_more_circle)?.setTextColor(
                    if (getnavTextColor1() == "" && TextUtils.isEmpty(getnavTextColor1())) Color.WHITE else Color.parseColor(
                        getnavTextColor1()
                    )
                )
            }

            // With a "white" theme and custom colours on, the toolbar colours go through
            // AppUtils.parseColor instead. One package is excluded.
            if (AppUtils.getPackageName2(OSportApplication.context) != "com.dradanor.silvercrestwatch"&& (getThemeColor()?.themeName == "white") && themeFlag) {
                view?.findViewById<TextView>(R.id.tv_conn)
                    ?.setTextColor(AppUtils.parseColor(getnavTextColor1()))
                view?.findViewById<RelativeLayout>(R.id.rv_toolbar)
                    ?.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
                view?.findViewById<TextView>(R.id.tv_battery)
                    ?.setTextColor(AppUtils.parseColor(getnavTextColor1()))
                view?.findViewById<TextView>(R.id.tv_more_circle)?.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            }

            //主背景颜色
            view?.findViewById<RelativeLayout>(R.id.rl_weeklys)?.setBackgroundColor( AppUtils.parseColor(
                getLightWhiteBackColor1()
            ))
            //文字 day
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                // Date bar text takes the global text colour. The child views are looked up inside
                // the DateSelectView, not the fragment root.
                it.findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                    ?.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            }
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                it.findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                    ?.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            }
            view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                it.findViewById<ThemeTextView>(R.id.tv_day)
                    ?.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            }
            // The refresh layout and its header take the first background colour here, before the
            // scroll view's gradient or flat colour is chosen below.
            view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.let {
                it.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(0)
                    )
                )
            }
            view?.findViewById<ClassicsHeader>(R.id.srl_header_today)?.let {
                it.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(0)
                    )
                )
            }
            // 主体背景颜色
            val backColors = getBackGroundColorLists()
            // With exactly two background colours, the scroll view gets a left-to-right gradient
            // from the first colour to the second. Any other count paints the first colour flat on
            // the refresh layout, the scroll view and the header.
            if (backColors != null && backColors.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        ), AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                view?.findViewById<ScrollView>(R.id.sv_bg)?.background = gradientDrawable
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_main)?.let {
                    it.setBackgroundColor(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        )
                    )
                }
                view?.findViewById<ScrollView>(R.id.sv_bg)?.let {
                    it.setBackgroundColor(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        )
                    )
                }
                view?.findViewById<ClassicsHeader>(R.id.srl_header_today)?.let {
                    it.setBackgroundColor(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        )
                    )
                }
            }
        }

        // Toolbar icons, the date arrows and the calendar icon are recoloured only for non-white
        // themes with a navigation image colour set. This block does not depend on the navigation
        // background colour.
        if (getnavImageColor1() != "") {
            if (getThemeColor()?.themeName != "white"){
                //图片 weeklys
                view?.findViewById<ImageView>(R.id.iv_weeklys)?.let {
                    it.setColorFilter(
                        if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(
                            getnavImageColor1()
                        )
                    )
                }
                //图片 share
                view?.findViewById<ImageView>(R.id.iv_share)?.let {
                    it.setColorFilter(
                        if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(
                            getnavImageColor1()
                        )
                    )
                }
                //图片 last day
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                    it.findViewById<CircleImageView>(R.id.img_date_previous)?.let {
                        it.setColorFilter(
                            if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(
                                getnavImageColor1()
                            )
                        )
                    }
                }
                //图片 next day
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                    it.findViewById<CircleImageView>(R.id.img_date_next)?.let {
                        it.setColorFilter(
                            if (getnavImageColor1() == "" && TextUtils.isEmpty(getnavImageColor1())) Color.WHITE else Color.parseColor(
                                getnavImageColor1()
                            )
                        )
                    }
                }
                //图片 candler
                view?.findViewById<DateSelectView>(R.id.dsv_day)?.let {
                    // This test is the reverse form of the ones above: a non-empty colour is
                    // parsed, otherwise white is used.
                    it.findViewById<ImageView>(R.id.iv_candler)?.let {
                        it.setColorFilter(
                            if (getnavImageColor1() != "" || !TextUtils.isEmpty(getnavImageColor1())) Color.parseColor(
                                getnavImageColor1()
                            ) else Color.WHITE
                        )
                    }
                }
            }
        }

    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * Decides whether the blinking permission icon appears. It builds a permission list from the
     * Android version and the connection state, checks each entry and records it as granted or
     * not. That result is then combined with battery-optimisation exemption, notification-listener
     * access and the Bluetooth on/off state. The icon is hidden only when all four conditions
     * hold.
     */
    fun checkPermissions() {
        var permissionList = PermissionConstants.PERMISSIONS.toMutableList()
        val localAndroidVer = Build.VERSION.SDK_INT
        // FOREGROUND_SERVICE exists as a permission from API 28 onward, so it is only added there.
        if (localAndroidVer >= 28) {
            permissionList.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS)
        if (localAndroidVer >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
        }

        // From Android 13 (TIRAMISU), media images and notifications are added and the legacy
        // storage permissions are dropped from the list.
        if (localAndroidVer >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
            permissionList.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // On one device brand, a list holding only WRITE_EXTERNAL_STORAGE has that entry removed,
        // leaving the list empty.
        if (Build.BRAND == "samsung" && permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissionList.size == 1) {
            permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // Without a live connection, everything gathered so far is discarded, and only the
        // Bluetooth and location permissions added next are checked. On Android 12 and up while
        // connected, BLUETOOTH_SCAN ends up in the list twice, and both checks give the same
        // result.
        if (!(DeviceManager2.getInstance().isConnected())) {
            permissionList.clear()
        }

        if (localAndroidVer >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
        }

        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)


        // Android 11 and below use the legacy BLUETOOTH permission; Android 12 and up use
        // BLUETOOTH_CONNECT.
        if (localAndroidVer <= Build.VERSION_CODES.R) {
            permissionList.add(Manifest.permission.BLUETOOTH)
        } else {
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // When disconnected and the stored bleName is an empty string, the list is emptied. The
        // loop below then checks nothing, and mIsEnableLocation stays true.
        if (!(DeviceManager2.getInstance().isConnected())) {
            val deviceInfo =
                UserDataStore.getInstance().deviceInfo
            if (deviceInfo.bleName == "") {
                permissionList.clear()
            }
        }
        // When connected, the extra permissions from PermissionList are added. When disconnected,
        // at most one entry is added: the first one whose BluetoothFlags value is false, checked
        // in the order media images, external storage, Bluetooth, Bluetooth connect. If all four
        // flags are true, nothing is added.
        if (DeviceManager2.getInstance().isConnected()) {
            permissionList.addAll(PermissionList.getPermissions() as Collection<String>)
        } else {
            val cleanPermissions: MutableList<String> =
                arrayListOf()
            if (!BluetoothFlags.readMediaImages) {
                cleanPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else
                if (!BluetoothFlags.readExternalStorage) {
                    cleanPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else
                    if (!BluetoothFlags.bluetoothGranted) {
                        cleanPermissions.add(Manifest.permission.BLUETOOTH)
                    } else
                        if (!BluetoothFlags.bluetoothConnectGranted) {
                            cleanPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
            permissionList.addAll(cleanPermissions)
        }

        // Any denied permission in the list sets this to false, and an empty list leaves it true.
        // Each permission's result is also stored through saveUngrantedPermission or
        // saveGrantPermission.
        var mIsEnableLocation: Boolean = true
        for (permission in permissionList) {
            val permissionCheck = ContextCompat.checkSelfPermission(mActivity, permission)
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                saveUngrantedPermission(permission)
                //未授权
                mIsEnableLocation = false
            } else {
                saveGrantPermission(permission)
            }
        }

        /*这是超级电池优化权限*/
        val packageName: String =  mActivity.packageName
        // True when the app is exempt from battery optimisation.
        val pm = mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        var sign = pm.isIgnoringBatteryOptimizations(packageName)

        /*允许通知权限*/
        var lists =
            Settings.Secure.getString(mActivity.contentResolver, "enabled_notification_listeners")
        var allow = false
        // The enabled_notification_listeners secure setting is a text list of enabled listener
        // components. Access counts as granted when that text contains
        // StoragePaths.NOTIFICATION_LISTENER, compared case-sensitively. A null setting leaves
        // allow false.
        if (lists != null) {
            allow = lists.contains(StoragePaths.NOTIFICATION_LISTENER, false)
        }
        // While disconnected, neither battery optimisation nor notification access can keep the
        // icon visible.
        if (!(DeviceManager2.getInstance().isConnected())) {
            allow = true
            sign = true
        }
        // This method only sets the flag to true, never back to false.
        if (allow) {
            BluetoothFlags.notificationListenerEnabled = true
        }

        var bluetoothAdapter = false
        val info  = UserDataStore.getInstance().deviceInfo
        // With no connection and an empty stored device name, the Bluetooth state is ignored.
        // Otherwise the default adapter's enabled state is used, and a device with no Bluetooth
        // adapter counts as off.
        if (!DeviceManager2.getInstance().isConnected()&& info.bleName == "") {
            bluetoothAdapter = true
        } else {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) bluetoothAdapter = adapter.isEnabled
        }
        // Example: connected, every permission granted, exempt from battery optimisation and
        // listener enabled, but Bluetooth switched off. bluetoothAdapter is false, so
        // updatePermissionIcon(true) runs and the icon blinks.
        if (bluetoothAdapter && mIsEnableLocation && sign && allow) {
            updatePermissionIcon(false)
        } else {
            updatePermissionIcon(true)
        }
    }
    /**
     * show=true makes the icon visible, starts the blink and routes taps to
     * CircleDiagnosticsClickListener. show=false cancels the blink, restores full opacity and
     * removes the icon with GONE.
     */
    fun updatePermissionIcon(show: Boolean) {
        if (view?.findViewById<ImageView>(R.id.img_today_permission) != null) {
            val img_today_permission = view?.findViewById<ImageView>(R.id.img_today_permission)
            if (show) {
                // Fades from fully opaque to fully transparent over 800 ms and repeats until a
                // later call with false cancels it. The default repeat mode restarts each cycle,
                // so the icon jumps back to opaque every 800 ms.
                val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                alphaAnimation.duration = 800
                alphaAnimation.interpolator = LinearInterpolator()
                alphaAnimation.repeatCount = Animation.INFINITE
                img_today_permission?.startAnimation(alphaAnimation)
            } else {
                val animationSet = AnimationSet(true)
                animationSet.cancel()
                animationSet.reset()
                // Cancelling the running animation and setting alpha to 1 stops the fade partway
                // and leaves the icon fully opaque before it is hidden.
                img_today_permission?.animation?.cancel()
                img_today_permission?.setAlpha(1.0f)
            }
        }
        if (show) {
            view?.findViewById<ImageView>(R.id.img_today_permission)?.setVisibility(View.VISIBLE)
            view?.findViewById<ImageView>(R.id.img_today_permission)?.setOnClickListener(
                CircleDiagnosticsClickListener(this@TodayCircleFragment)
            )
        } else {
            view?.findViewById<ImageView>(R.id.img_today_permission)?.setVisibility(View.GONE)
        }
    }

    /**
     * With a bound device, its name shows and the battery stays visible even while disconnected;
     * only the connection icon follows connectState. With no bound device, the label shows the
     * not-connected text, the icon shows disconnected and the battery is hidden.
     */
    fun setConnectState(connectState: Boolean) {
        AppLogger.instance.log("setConnectState  $connectState")
        val deviceInfo = UserDataStore.getInstance().deviceInfo
        if (deviceInfo.isBind){
            view?.findViewById<TextView>(R.id.tv_conn)?.setText(deviceInfo.bleName)
            view?.findViewById<TextView>(R.id.tv_battery)?.setVisibility(View.VISIBLE)
            if (connectState) {
                val flavor: String = AppUtils.getPackageName2(OSportApplication.context)

                // Two package names do not show the weekly report icon when connected; all others
                // show it once connected.
                if (flavor == "com.dradanor.silvercrestwatch" || flavor == "com.dradanor.gojiactive"){
                    view?.findViewById<ImageView>(R.id.iv_weeklys)?.setVisibility(View.GONE)
                }else{
                    view?.findViewById<ImageView>(R.id.iv_weeklys)?.setVisibility(View.VISIBLE)
                }
                view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_connect)
            } else {
                view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            }

        }else{
            view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.let {
                it.setText(
                    OSportApplication.context.resources.getString(R.string.device_state_not_conn)
                )
            }
            view?.findViewById<ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            view?.findViewById<TextView>(R.id.tv_battery)?.setVisibility(View.GONE)
        }
    }

    /**
     * Returns the newest ECG record for the bound device address that matches the DateStrQuery
     * filter for the given date, or null when there is none. The descending sort by date makes
     * index 0 the latest record.
     */
    fun queryEcgBean(date: Date): ECGBean? {
        val deviceAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val beans =
            ECGBean().querySorted(
                "date",
                Sort.DESCENDING,
                DateStrQuery(deviceAddress, date)
            )
        return if (beans.isNotEmpty()) beans[0] else null
    }

    override fun showTodayItems(list: List<TodayData>) {
    }

    /**
     * Central reload path: stores the date, shows its day of month on the calendar icon and the
     * full date text, asks the presenter for that day when it exists, then starts a refresh. It
     * needs a created view because requireView throws otherwise. It is called from initView,
     * onActivityResult and several EventBus branches.
     */
    fun setSelectedDate(date: Date) {
        selectedDate = date
        requireView().findViewById<DateSelectView>(R.id.dsv_day)
            .setIconText(DateUtils2.getDay(date).toString())
        view?.findViewById<DateSelectView>(R.id.dsv_day)
            ?.setDayTime(selectedDate)
        AppLogger.instance.log("时间改变 切换数据源")
        if (::mPresenter.isInitialized) mPresenter.showDay(
            selectedDate
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_main).autoRefresh()
    }

    /**
     * A null step record leaves the card unchanged. Otherwise the work is posted through
     * runOnUiThread to TodayCircleProgressUpdater; with no attached activity, nothing is posted.
     */
    override fun showSteps(bean: StepBean?) {

        if (bean == null) return
        getActivity()?.runOnUiThread(TodayCircleProgressUpdater(this, bean))
    }

    /**
     * A record whose year is 0 hides the card. CURR_UNIT_WEIGHT selects the display: 0 for
     * kilograms with one decimal, 2 for stones, and any other value for pounds. weightValue is
     * treated as kilograms, so 70 shows 70.0 kg, or about 154.3 lb from 70 / 0.45359236.
     */
    override fun showWeight(weight: WeightBean, weightValue: Float) {
        if (weight.year == 0) {
            view?.findViewById<ProgressCircle>(R.id.pc_weight)?.setVisibility(View.INVISIBLE)
            return
        }
        val unit = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT", 0)
        when (unit) {
            0 -> {
                requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                    NumberFormatUtil.round(weightValue , "0.0").toString()
                )
                requireView().findViewById<ProgressCircle>(R.id.pc_weight)
                    .setCenterAndBottom(OSportApplication.context.resources.getString(
                        R.string.kg))
            }
            2 -> {
                // Converts to pounds and takes the remainder after whole stones of 14 lb. For
                // example, 63 kg gives 138.89 lb, a remainder of 12.89 and 9 whole stones.
                val weightLb = weightValue * 2.2046225f
                val lb = weightLb % 14
                // When the remainder is above 9, a holds the whole stones plus remainder / 100.
                // For 63 kg, a = 9 + 0.1289 = 9.1289; 12.89 is not under 10 or 11, so the text is
                // 9.13 after rounding with 0.00.
                if ("${lb}".toFloat() > 9F || "${lb}".toFloat() < -9F) {
                    val a = (weightLb - lb) / 14 + lb / 100
                    // A remainder over 9 but under 10 is written as the whole stones followed by
                    // ".9", and one under 11 as ".10". For 74 kg, with a remainder of 9.14, the
                    // text is "11.9".
                    if (lb < 10) {
                        requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                            "${(a).toInt()}.9"
                        )
                    } else if (lb < 11) {
                        requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                            "${(a).toInt()}.10"
                        )
                    } else {
                        requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                            NumberFormatUtil.round(a , "0.00").toString()
                        )
                    }
                    // A remainder above 13 replaces the text set above with the next whole stone.
                    // For example, 27.5 lb has a remainder of 13.5 and 1 whole stone, so the text
                    // becomes 2.0.
                    if (lb > 13) {
                        requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                            "${(((weightLb - lb) / 14).toInt() + 1)}.0"
                        )
                    }
                } else {
                    // When the remainder is 9 or less, the text is stones plus remainder / 10 with
                    // one decimal. For example, 145 lb has a remainder of 5 and 10 stones, giving
                    // 10.5; 70 kg gives 154.32 lb, a remainder of 0.32 and 11.032, which rounds to
                    // 11.0.
                    requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                        NumberFormatUtil.round((((weightLb - lb) / 14) + lb / 10) , "0.0").toString()
                    )
                }
                requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterAndBottom("st")
            }
            else -> {
                requireView().findViewById<ProgressCircle>(R.id.pc_weight).setCenterStr(
                    NumberFormatUtil.round(weightValue / 0.45359236f, "0.0").toString()
                )
                requireView().findViewById<ProgressCircle>(R.id.pc_weight)
                    .setCenterAndBottom(OSportApplication.context.resources.getString(
                        R.string.lb))
            }
        }
    }

    /**
     * The card is hidden first, so a null bean leaves it GONE. Otherwise the value is shown and
     * the ring fill is value / 8; a reading of 6 fills 0.75.
     */
    override fun showBloodGlucose(bean: BloodGlucoseBean?) {
        view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)?.setVisibility(View.GONE)
        bean ?: return
        view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)?.setVisibility(View.VISIBLE)
        view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)
            ?.setCenterStr("" + bean.bloodGlucose)
        view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)
            ?.setPercent(bean.bloodGlucose / 8F)
    }

    /**
     * Only an INVISIBLE card is made visible again; a GONE card stays gone. The ring is filled
     * later by HeartRateCircleRunnable on the UI thread, and only when a record exists.
     */
    override fun showHeartRate(bean: HeartRateBean?, maxheartrate: Int, minheartrate: Int) {
        if (view?.findViewById<ProgressCircle>(R.id.pc_heart)?.getVisibility() == View.INVISIBLE)
            view?.findViewById<ProgressCircle>(R.id.pc_heart)?.setVisibility(View.VISIBLE)
        if (bean != null)
        {
            getActivity()?.runOnUiThread(HeartRateCircleRunnable(this, bean))
        }
    }

    /**
     * The card is GONE by default and visible only when an ECG record is passed. Its centre text
     * is set in showBloodOxygen type 10.
     */
    override fun showEcg(bean: ECGBean?) {
        AppLogger.instance.log("输出ecgBeanecgBean")
        requireView().findViewById<ProgressCircle>(R.id.pc_ecg).setVisibility(View.GONE)
        bean ?: return
        requireView().findViewById<ProgressCircle>(R.id.pc_ecg).setVisibility(View.VISIBLE)
    }

    /**
     * The sleep card is made visible even with no data, and only a non-null lastSleepDate is
     * handed to SleepCenterRunnable. sleepMinute and lastSleepTime are not read here.
     */
    override fun showSummary(lastSleepDate: Int?, sleepMinute: Int?, lastSleepTime: Int?) {
        view?.findViewById<ProgressCircle>(R.id.pc_sleep)?.setVisibility(View.VISIBLE)
        lastSleepDate ?: return
        getActivity()?.runOnUiThread(SleepCenterRunnable(this, lastSleepDate))
    }


    /**
     * The colour band depends on the blood oxygen value: 34 or below uses colorBred, 35 to 70 uses
     * colorLyellow, and anything higher uses distance_deep_green, so 97 is green. The !! requires
     * a non-null bean.
     */
    override fun showBO(bean: BOBean?, max: Int, min: Int) {
        AppLogger.instance.log("圆形视图 showBO")
        view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setCenterStr("${bean?.bloodOxygen}%")
        if (bean!!.bloodOxygen <= 34) {
            view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setDefaultColor(ContextCompat.getColor(
                OSportApplication.context,
                R.color.colorBred
            ))
        } else if (bean.bloodOxygen in 35..70) {
            view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setDefaultColor(ContextCompat.getColor(
                OSportApplication.context,
                R.color.colorLyellow
            ))
        } else {
            view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setDefaultColor(ContextCompat.getColor(
                OSportApplication.context,
                R.color.distance_deep_green
            ))
        }
    }

    /**
     * Sets up one card's placeholder state and visibility from a type code. With havedata true the
     * card shows with zero values, and with false it is hidden. The codes map to cards as follows:
     * 1 pc_heart, 2 pc_sleep, 5 pc_temp, 8 pc_bp, 9 pc_bo, 10 pc_ecg, 16 pc_pressure, 17 pc_weight
     * and 18 pc_blood_glucose. Any other code is only logged.
     */
    override fun showBloodOxygen(type: Int, havedata: Boolean) {

        when (type) {
            1 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_heart)?.setVisibility(View.VISIBLE)

                    // Heart rate records for the bound address, filtered by HistoryQuery and
                    // sorted oldest first, are handed to EmptyHeartRateRunnable on the UI thread.
                    val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
                    val beans =
                        HeartRateBean().querySorted(
                            "date",
                            Sort.ASCENDING, HistoryQuery(bleAddress, this)
                        )
                    getActivity()?.runOnUiThread(EmptyHeartRateRunnable(beans, this))
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_heart)?.setVisibility(View.INVISIBLE)
                }
            }
            2 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_sleep)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_sleep)?.setVisibility(View.INVISIBLE)
                }
            }
            5 -> {
                if (havedata) {
                    val unit = PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0)
                    if (unit == 1) {
                        // The placeholder temperature is 0.0, labelled Fahrenheit when
                        // CURR_UNIT_TEMP is 1 and with the default temperature unit otherwise.
                        view?.findViewById<ProgressCircle>(R.id.pc_temp)
                            ?.setCenterAndBottomStr(
                                NumberFormatUtil.round(0f , "0.0").toString(),
                                OSportApplication.context.resources.getString(
                                    R.string.temp_fahrenheit_unit
                                )
                            )
                    } else
                        view?.findViewById<ProgressCircle>(R.id.pc_temp)
                            ?.setCenterAndBottomStr(
                                NumberFormatUtil.round(0f , "0.0").toString(),
                                OSportApplication.context.resources.getString(R.string.temp_unit)
                            )
                    view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setCenterFloat(0f)
                    view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setVisibility(View.INVISIBLE)
                }
            }
            // Types 8, 9, 10, 16, 17 and 18 hide their card with GONE when there is no data, while
            // types 1, 2 and 5 use INVISIBLE, which keeps the grid cell occupied.
            8 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_bp)?.setPercent(0F)
                    view?.findViewById<ProgressCircle>(R.id.pc_bp)?.setCenterStr("00/00")
                    view?.findViewById<ProgressCircle>(R.id.pc_bp)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_bp)?.setVisibility(View.GONE)
                }
            }
            9 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setCenterStr("0%")
                    view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_bo)?.setVisibility(View.GONE)
                }

            }
            16 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_pressure)?.setPercent(0F)
                    view?.findViewById<ProgressCircle>(R.id.pc_pressure)
                        ?.setCenterStr(0.toString())
                    view?.findViewById<ProgressCircle>(R.id.pc_pressure)
                        ?.setCenterAndBottom(
                            OSportApplication.context.resources.getString(R.string.stress_normal)
                        )
                    view?.findViewById<ProgressCircle>(R.id.pc_pressure)
                        ?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_pressure)
                        ?.setVisibility(View.GONE)
                }
            }
            17 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_weight)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_weight)?.setVisibility(View.GONE)
                }
            }
            18 -> {
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_blood_glucose)?.setVisibility(View.GONE)
                }

            }
            // The ECG centre text and the empty bottom text are set whether or not there is data.
            10 -> {
                requireView().findViewById<ProgressCircle>(R.id.pc_ecg)
                    .setCenterStr(OSportApplication.context.resources.getString(R.string.ecg))
                requireView().findViewById<ProgressCircle>(R.id.pc_ecg).setCenterAndBottom("")
                if (havedata) {
                    view?.findViewById<ProgressCircle>(R.id.pc_ecg)?.setVisibility(View.VISIBLE)
                } else {
                    view?.findViewById<ProgressCircle>(R.id.pc_ecg)?.setVisibility(View.GONE)
                }

            }
            else -> AppLogger.instance.log("未知item")
        }
    }

    /**
     * A null record resets the sport card to 0 and 00:00 with the default sport icon in
     * green_heart_color, hides the sport image and clears sportBean. A non-null record shows
     * calories or distance in the centre, the duration underneath, and an icon and colour chosen
     * by model.
     */
    override fun showSport(pressur: SportBean?) {
        if (pressur == null) {
            view?.findViewById<ProgressCircle>(R.id.pc_sport_p)?.setPercent(0F)
            view?.findViewById<ProgressCircle>(R.id.pc_sport_p)
                ?.setCenterAndBottomStr("0", "00:00")
            requireView().findViewById<ImageView>(R.id.pc_sport_img)
                .setVisibility(View.GONE)
            view?.findViewById<ProgressCircle>(R.id.pc_sport_p)?.hideIcon(false)
            val color = mActivity.resources.getColor(R.color.green_heart_color)
            view?.findViewById<ProgressCircle>(R.id.pc_sport_p)
                ?.setIconAndColor(
                    R.mipmap.sport_sport,
                    color
                )
            sportBean = null
        } else {
            requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.pc_sport_img).setVisibility(View.VISIBLE)
            val distance = AppUtils.formatDecimal("0.00", pressur.distance)
            requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).hideIcon(true)
            // Models in this list show calories in the centre and all others show distance, both
            // formatted with the 0.00 pattern. For example, model 2 shows distance and model 6
            // shows calories.
            val center =
                if (pressur.model in listOf(6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 22, 16, 17, 18, 19, 20, 21, 27, 28, 29, 30, 31)) {
                    AppUtils.formatDecimal("0.00", pressur.calories)
                } else distance
            val duration = DateUtils2.formatDuration(pressur.sportTime.toInt())
            sportBean = pressur
            requireView().findViewById<ProgressCircle>(R.id.pc_sport_p)
                .setCenterAndBottomStr(center, duration)
            AppLogger.instance.log("model  ${pressur.model}")
            var sportIcon: Int
            // Models with no branch, including 24 to 26, are logged and leave sportIcon at 0
            // without calling setIconAndColor. setImageResource(0) below then clears the image.
            when (pressur.model) {
                1 -> {
                    sportIcon = R.mipmap.sport_walking

                    val color = mActivity.resources.getColor(R.color.colorSportWalk)
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p)
                        .setIconAndColor(
                            R.mipmap.sport_walking,
                            color
                        )
                }
                2 -> {
                    sportIcon = R.mipmap.sport_running
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRun))
                }
                3 -> {
                    sportIcon = R.mipmap.sport_runindoor
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                4 -> {
                    sportIcon = R.mipmap.sport_hiking
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportHiking))
                }
                5 -> {
                    sportIcon = R.mipmap.sport_running
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRun))
                }
                6 -> {
                    sportIcon = R.mipmap.sport_cycling
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportCyc))
                }

                7 -> {
                    sportIcon = R.mipmap.sport_swimming
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                8 -> {
                    sportIcon = R.mipmap.sport_badminton_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportWalk))
                }
                9 -> {
                    sportIcon = R.mipmap.sport_baseball_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportHiking))
                }
                10 -> {
                    sportIcon = R.mipmap.sport_basketball_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                11 -> {
                    sportIcon = R.mipmap.sport_football_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportHiking))
                }
                12 -> {
                    sportIcon = R.mipmap.sport_skipping_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(R.mipmap.sport_skipping_small, mActivity.resources.getColor(R.color.colorSportWalk))
                }
                13 -> {
                    sportIcon = R.mipmap.sport_tabletennis_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                14 -> {
                    sportIcon = R.mipmap.sport_volleyball_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportWalk))
                }
                15 -> {
                    sportIcon = R.mipmap.sport_yoga_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                16 -> {
                    sportIcon = R.mipmap.sport_tennis_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                17 -> {
                    sportIcon = R.mipmap.sport_rower_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                18 -> {
                    sportIcon = R.mipmap.sport_elliptical_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                19 -> {
                    sportIcon = R.mipmap.sport_stair_climber_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                20 -> {
                    sportIcon = R.mipmap.sport_workout_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                21 -> {
                    sportIcon = R.mipmap.sport_golf_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportHiking))
                }
                22 -> {
                    sportIcon = R.mipmap.sport_gym_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRun))
                }
                23 -> {
                    sportIcon = R.mipmap.sport_criket_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRun))
                }
                27 -> {
                    sportIcon = R.mipmap.sport_spinning_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                28 -> {
                    sportIcon = R.mipmap.sport_pilates_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                29 -> {
                    sportIcon = R.mipmap.sport_aerobic_exercises_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportHiking))
                }
                30 -> {
                    sportIcon = R.mipmap.sport_boxing_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportRunInDoor))
                }
                31 -> {
                    sportIcon = R.mipmap.sport_skating_small
                    requireView().findViewById<ProgressCircle>(R.id.pc_sport_p).setIconAndColor(sportIcon, mActivity.resources.getColor(R.color.colorSportSwim))
                }
                else -> {
                    sportIcon = 0
                    AppLogger.instance.log("未知运动  ${pressur.model}")
                }
            }

            // The local icon is set on the image first. When image config is present, Glide then
            // replaces it with a remote image and uses the local icon as the placeholder and error
            // drawable.
            requireView().findViewById<ImageView>(R.id.pc_sport_img).setImageResource(sportIcon)

            // The remote image is looked up in config.fruity using AppUtils.mapIconCode(model) as
            // a string key.
            val platform = AppUtils.mapIconCode(pressur.model)
            val config = IxdaVioConfig.imageData
            if (config != null) {
                val bCode = config.fruity[platform.toString()]
                Glide.with(OSportApplication.context)
                    .load(bCode)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(sportIcon)
                    .error(sportIcon)
                    .into(requireView().findViewById<ImageView>(R.id.pc_sport_img))
            }

        }

    }

    /**
     * A temperature of 0 hides the card. When CURR_UNIT_TEMP is 1 the shown value is converted to
     * Fahrenheit, so 36.5 becomes 36.5 × 1.8 + 32 = 97.7. The colour bands always use the Celsius
     * value: below 35 is colorLblue, and 35 up to 37.1 is green.
     */
    override fun showTemp(bean: TempBean, max: Float, min: Float) {
        if (bean.temp == 0f) view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setVisibility(
            View.INVISIBLE
        )
        else {
            AppLogger.instance.log("${"showTemp "}${bean}")
            if (view?.findViewById<ProgressCircle>(R.id.pc_temp)?.getVisibility() == View.INVISIBLE)
                view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setVisibility(View.VISIBLE)
            var value = bean.temp
            val unit = PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0)
            if (unit == 1) {
                val fahrenheit = bean.temp * 1.8f + 32
                value = fahrenheit
                view?.findViewById<ProgressCircle>(R.id.pc_temp)
                    ?.setCenterAndBottomStr(
                        NumberFormatUtil.round(fahrenheit , "0.0").toString(),
                        OSportApplication.context.resources.getString(R.string.temp_fahrenheit_unit)
                    )
            } else
                view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setCenterAndBottomStr(
                    NumberFormatUtil.round(bean.temp , "0.0").toString(),
                    OSportApplication.context.resources.getString(R.string.temp_unit)
                )
            view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setCenterFloat(value)
            // Anything from 37.1 up takes the red branch.
            if (bean.temp < 35f) {
                view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setDefaultColor(ContextCompat.getColor(
                    OSportApplication.context,
                    R.color.colorLblue
                ))

            } else if (bean.temp >= 35f && bean.temp < 37.1) {
                view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setDefaultColor(ContextCompat.getColor(
                    OSportApplication.context,
                    R.color.distance_deep_green
                ))
            } else {
                view?.findViewById<ProgressCircle>(R.id.pc_temp)?.setDefaultColor(ContextCompat.getColor(
                    OSportApplication.context,
                    R.color.colorBred
                ))
            }

        }
    }

    /**
     * A systolic value of 0 hides the card. The ring's start colour comes from the diastolic band
     * and its end colour from the systolic band, so 120/80 gives a colorLyellow start and a
     * colorBred end.
     */
    override fun showBloodPressure(curr: BPBean, max: Int, min: Int) {
        if (curr.sbp == 0) view?.findViewById<ProgressCircle>(R.id.pc_bp)?.setVisibility(View.INVISIBLE)
        else {
            AppLogger.instance.log("圆形视图 showBP")
            requireView().findViewById<ProgressCircle>(R.id.pc_bp)
                .setCenterStr("${curr.sbp}/${curr.dbp}")


            // Diastolic and systolic values share the same bands up to 89. Both colours at 90 or
            // above are red.
            val diastolicPressureLevel = when (curr.dbp) {

                in Int.MIN_VALUE..9 -> R.color.colorLgray

                in 10..29 -> R.color.colorViolet

                in 30..39 -> R.color.colorQblue

                in 40..69 -> R.color.colorQgreen

                in 70..89 -> R.color.colorLyellow

                else -> {
                    if (curr.dbp >= 90) R.color.colorBred else R.color.colorViolet
                }
            }

            val systolicPressureLevel = when (curr.sbp) {

                in Int.MIN_VALUE..9 -> R.color.colorLgray

                in 10..29 -> R.color.colorViolet

                in 30..39 -> R.color.colorQblue

                in 40..69 -> R.color.colorQgreen

                in 70..89 -> R.color.colorLyellow

                else -> {
                    R.color.colorBred
                }

            }
            requireView().findViewById<ProgressCircle>(R.id.pc_bp).setStartColor(
                ContextCompat.getColor(
                    OSportApplication.context,
                    diastolicPressureLevel
                )
            )
            requireView().findViewById<ProgressCircle>(R.id.pc_bp).setEndColor(
                ContextCompat.getColor(
                    OSportApplication.context,
                    systolicPressureLevel
                )
            )
        }
    }

    /**
     * Compares the day index of the given date with that of selectedDate. isToday(Date())
     * therefore asks whether the selected day is the current day, not whether the argument is.
     */
    fun isToday(date: Date): Boolean {
        val nowDay = DateUtil.toDayIndex(date)
        val selectDay = DateUtil.toDayIndex(selectedDate)
        return nowDay == selectDay
    }

    /**
     * Only request code 1 with result code 2 is handled. The result carries SELECT_DATE as
     * yyyy-MM-dd text, and a value that fails to parse leaves the selected date unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.instance.log("回调到fragment")
        if (1 == requestCode && 2 == resultCode) {
            //选中的时间数据
            val selectDate = data!!.getStringExtra("SELECT_DATE")
            val selectedDate = DateUtils2.parseDate(selectDate, "yyyy-MM-dd")
            if (selectedDate != null) {
                setSelectedDate(selectedDate)
                this.selectedDate = selectedDate
            }
            AppLogger.instance.log("接收到选择值 $selectDate")
        }
    }

    /**
     * Unregistering here stops event handling once the view is gone; onDetach repeats this and
     * also detaches the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus(this)
    }

    override fun onDetach() {
        super.onDetach()
        unRegisterEventBus(this)
        if (::mPresenter.isInitialized) mPresenter.detachView()
    }

    /**
     * Shows a popup below the anchor with five manual measurement shortcuts in a 4-column grid, so
     * four sit on the first row and one on the second. The popup background follows the theme
     * colours when a navigation background colour is set, and item taps go to
     * CircleManualItemClick.
     */
    fun showPopupWindow(view: View) {
        // 创建弹出框布局
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.pop_manuai_model, null).apply {
                // With no navigation background colour, the layout keeps its own background;
                // return@apply only exits this block.
                if (getNavBackColor1() == "") return@apply
                val backColors = getBackGroundColorLists()
                // Two background colours give a left-to-right gradient. Otherwise the first colour
                // is used flat, and an empty colour falls back to white.
                if (backColors != null && backColors.size == 2) {
                    val first = getBackGroundColorLists()?.get(0)
                    val second = getBackGroundColorLists()?.get(1)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            if (first == "" && TextUtils.isEmpty(first))
                                Color.WHITE else Color.parseColor(first),
                            if (second == "" && TextUtils.isEmpty(second))
                                Color.WHITE else Color.parseColor(second))
                    )
                    background = gradientDrawable
                } else {
                    val first = getBackGroundColorLists()?.get(0)
                    setBackgroundColor(
                        if (first == "" && TextUtils.isEmpty(first)) Color.WHITE else Color.parseColor(first)
                    )
                }
            }
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_manuai_model)
        val tv_more = popupView.findViewById<ThemeTextView>(R.id.tv_more)
        if (getnavImageColor1() != "") {
            if (getThemeColor()?.themeName != "white"){
                //文字 more
                tv_more?.setTextColor(
                    if (getnavImageColor1() != "" || !TextUtils.isEmpty(getnavImageColor1())) Color.parseColor(
                        getnavImageColor1()
                    ) else Color.WHITE
                )
            }
        }

        // LinkedHashSet keeps insertion order, so the grid shows heart rate, SpO2, blood pressure,
        // temperature and glucose in that order. The numbers 1, 4, 5, 3 and 10 are the codes given
        // to each ManualDetectionModelItem.
        val mSet: MutableSet<ManualDetectionModelItem> = LinkedHashSet()
        mSet.add(ManualDetectionModelItem(R.mipmap.manual_heartrate, getString(R.string.manage_hr), 1))
        mSet.add(ManualDetectionModelItem(R.mipmap.manual_spo2, getString(R.string.str_main_sp02), 4))
        mSet.add(ManualDetectionModelItem(R.mipmap.manual_bloodpressure,  getString(R.string.str_main_bp), 5))
        mSet.add(ManualDetectionModelItem(R.mipmap.manual_bodytemp, getString(R.string.body_temperature), 3))
        mSet.add(ManualDetectionModelItem(R.mipmap.manual_bloodglucose, getString(R.string.blood_glucose), 10))
        val toList = mSet.toList()

        val adapter: BaseQuickAdapter<ManualDetectionModelItem, BaseViewHolder> = ManualDetectionAdapter(R.layout.item_manuai_model, toList)
        // Four columns with five items leaves the glucose shortcut alone on the second row.
        recyclerView!!.layoutManager = GridLayoutManager(activity, 4)
        recyclerView.adapter = adapter

        // 设置 Adapter 的点击监听器
        adapter.setOnItemClickListener(CircleManualItemClick(this@TodayCircleFragment))
        // 设置弹出框布局
        popupWindow.contentView = popupView

        // 设置弹出框的属性
        // 设置点击弹出框外部消失
        popupWindow.isOutsideTouchable = true
        // Focusable plus outside-touchable lets a tap outside the popup close it. Turning clipping
        // off lets the popup extend past the screen edge.
        popupWindow.isFocusable = true
        popupWindow.setClippingEnabled(false)

        // 显示弹出框在指定位置
        if (!popupWindow.isShowing) {
            // A popup that is already showing is not shown again, although its content view was
            // still replaced above.
            popupWindow.showAsDropDown(view)
        }
        // 在弹出框消失时的回调监听器
        popupWindow.setOnDismissListener(CirclePopupDismissListener.instance)
    }

    override fun viewResume() {
        // This does nothing until initInjector has run. After that it syncs and reloads the
        // selected day for every device type except DEVICE_EVMERO, then refreshes the toolbar and
        // permission icon.
        if (!this::mPresenter.isInitialized) return
            setConnectState(DeviceManager2.getInstance().isConnected())
            if (UserDataStore.getInstance().deviceInfo.deviceType != "DEVICE_EVMERO") {
                // The sync request for the selected date goes to DeviceManager2 before the
                // presenter reloads that day.
                DeviceManager2.getInstance().syncDate(selectedDate)
                mPresenter.showDay(
                    selectedDate
                )
            }

            this@TodayCircleFragment.updateToolbar()
            this@TodayCircleFragment.checkPermissions()


    }

    /**
     * A pressureValue of 0 hides the card. Otherwise the centre shows max, while the band and
     * label come from pressureValue: under 30 is relax, under 60 normal, under 80 medium, and
     * anything else high, so 45 is normal. Only the start colour is set.
     */
    override fun showFreshPressure(pressur: FreshPressureBean, max: Int) {
        if (pressur.pressureValue == 0) view?.findViewById<ProgressCircle>(R.id.pc_pressure)?.setVisibility(View.INVISIBLE)
        else {
            AppLogger.instance.log("圆形视图 showpressure$max")
            requireView().findViewById<ProgressCircle>(R.id.pc_pressure)
                .setCenterStr("$max")

            var color =
                ResourceHelper.getColor(R.color.blue_heart_color)

            if (pressur.pressureValue < 30) {
                color =
                    ResourceHelper.getColor(R.color.scale_relax)
                requireView().findViewById<ProgressCircle>(R.id.pc_pressure)
                    .setCenterAndBottom(
                        ResourceHelper.getString(R.string.stress_relax)
                    )
            } else if (pressur.pressureValue < 60) {
                color =
                    ResourceHelper.getColor(R.color.scale_nomal)
                requireView().findViewById<ProgressCircle>(R.id.pc_pressure)
                    .setCenterAndBottom(
                        ResourceHelper.getString(R.string.stress_normal)
                    )
            } else if (pressur.pressureValue < 80) {
                color =
                    ResourceHelper.getColor(R.color.scale_medium)
                requireView().findViewById<ProgressCircle>(R.id.pc_pressure)
                    .setCenterAndBottom(
                        ResourceHelper.getString(R.string.stress_medium)
                    )
            } else {
                color = ResourceHelper.getColor(R.color.scale_high)
                requireView().findViewById<ProgressCircle>(R.id.pc_pressure)
                    .setCenterAndBottom(
                        ResourceHelper.getString(R.string.stress_high)
                    )
            }
            requireView().findViewById<ProgressCircle>(R.id.pc_pressure).setStartColor(color)
        }
    }

    /**
     * Resets the cycle card to the settings_zennoVia label and the women icon, then the first list
     * element chooses the phase. 1 uses the home_physiological_navtitle label with the menstrual
     * icon, 2 fertile and 3 ovulation; 4 to 6 and any other value keep the default. An empty list
     * also keeps the default.
     */
    override fun showDataList(list: List<Any>) {

        val relax = ResourceHelper.getString(R.string.home_physiological_navtitle)

        val fertile = ResourceHelper.getString(R.string.zennoVia_setting_fertilePeriodTitle)

        val ovulation = ResourceHelper.getString(R.string.home_physiological_ovulation)

        val selected = ResourceHelper.getString(R.string.settings_zennoVia)

        ResourceHelper.getString(R.string.settings_zennoVia)

        view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterStr(selected)
        view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
            ?.setIconAndColor(R.mipmap.settings_women, ResourceHelper.getColor(R.color.calories_light_red))
        view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(selected,"")

        if (list.isNotEmpty()) {
            // when compares list[0] with Int literals using equals, so only an Int element matches
            // a branch; a Long or String with the same digits falls through.
            when (list[0]) {
                // 经期
                1 -> {


                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(relax,"")
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.women_menstrual_day, ResourceHelper.getColor(R.color.calories_light_red))

                }
                //易受孕期
                2 -> {
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterStr(fertile)
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.homepage_fertile, ResourceHelper.getColor(R.color.calories_light_red))
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(fertile,"")
                }
                //排卵日
                3 -> {
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterStr(ovulation)
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.women_ovulation, ResourceHelper.getColor(R.color.calories_light_red))
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(ovulation,"")
                }
                4 -> {
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(selected,"")
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.settings_women, ResourceHelper.getColor(R.color.calories_light_red))
                }
                5 -> {
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(selected,"")
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.settings_women, ResourceHelper.getColor(R.color.calories_light_red))
                }
                6 -> {
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)?.setCenterAndBottomStr(selected,"")
                    view?.findViewById<ProgressCircle>(R.id.pc_female_cycle)
                        ?.setIconAndColor(R.mipmap.settings_women, ResourceHelper.getColor(R.color.calories_light_red))
                }
            }
        }
    }
}
