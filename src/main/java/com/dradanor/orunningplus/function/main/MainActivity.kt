/*
 * Runs the app's main screen: a pager whose pages sit in the fragments list, steered by a bottom
 * navigation menu. initView picks that menu and page set from the bound watch's deviceType, stored
 * preferences, the remote config value gps_mode_status and the app's package name. It then sets
 * the adapter and may raise the privacy-policy prompt. onResume refreshes location, firmware,
 * weather and notification-service state. EventBus messages, handled on the main thread, rebuild
 * pages or menus, show dialogs and start background fetches. The adapter reads the fragments list
 * by position, while tabs find their page in it by class simple name.
 */
package com.dradanor.orunningplus.function.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.benda.fitpro.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.FirmVersionBean
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.bean.IxdaVioImageData
import com.dradanor.orunningplus.bean.IxdaVioImageUrlBean
import com.dradanor.orunningplus.bean.IxdaVioOSDBean
import com.dradanor.orunningplus.bean.IxdaVioUrlBean
import com.dradanor.orunningplus.bean.UserInfo
import app.constants.PermissionConstants
import app.event.MessageEvent
import app.ui.dialog.CheckBoxColorListener
import app.ui.dialog.FirmwareUpdateDialogListener
import app.ui.dialog.PrivacyPolicyDialogListener
import app.ui.dialog.UnfinishedFirmwareDialogListener
import kotlin.jvm.internal.Ref
import com.dradanor.orunningplus.function.contact.ContactActivity
import com.dradanor.orunningplus.function.main.clockface.DialContainerFragment
import com.dradanor.orunningplus.function.main.health.HealthFragment
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.main.remind.RemindFragment
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment
import com.dradanor.orunningplus.function.main.settings.SettingsFragment
import com.dradanor.orunningplus.function.main.sport.SportFragment
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaContainerFragment
import com.dradanor.orunningplus.function.main.today.TodayFragment
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import app.weather.sync.WeatherRefresher
import com.dradanor.orunningplus.function.weather.WeatherUtils
import com.dradanor.orunningplus.listener.OnSynchProgressListener
import app.device.sync.UserDataStore
import app.device.sync.DeviceManager2
import app.device.sync.BleManager
import com.dradanor.orunningplus.service.NotificationReceiverService
import com.dradanor.orunningplus.sync.SyncProgressManager
import app.util.AppUtils
import app.util.Countdown
import app.util.DateUtils2
import app.util.AppCustomConfig
import app.util.Logger
import app.util.PermissionList
import app.util.PreferenceStore as Preferences
import app.util.ResourceHelper
import app.util.IxdaVioConfig
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.queryFirst
import app.view.loading.LoadingDialog
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * description 主页
 */
class MainActivity : BaseActivity(), CoroutineScope by MainScope() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /** Request codes of the battery-optimisation exemption and the notification-access screens. */
    val REQUEST_IGNORE_BATTERY_CODE = 1001
    val REQUEST_ENABLE_NOTIFI = 1002

    /**
     * Page order of the pager. ViewPagerAdapter reads it by position, and getFragmentIndex
     * searches it by class name. initView, and some events, clear and refill it, so positions can
     * change while the activity lives.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Each page is created once, on first use, and reused on every rebuild of the list. The
     * exception is MAIN_REFRESH_VIEW, which puts a fresh first-page instance in place of the lazy
     * one.
     */
    private val todayFragment by lazy { TodayFragment() }         //今日
    private val todayCircleFragment by lazy { TodayCircleFragment() }         //今日圆形
    private val mSportFragment by lazy { SportFragment() }           //运动
    private val todaySpecificFragment by lazy { TodaySpecificFragment() }         //今日固定
    private val icTodaySpecificFragment by lazy { IcTodaySpecificFragment() }         //今日固定
    private val mAlnoLiaFragment by lazy { AlnoLiaContainerFragment() }  //开始运动
    private val mDialFragment by lazy { DialContainerFragment() }          //表盘
    private val mRemindFragment by lazy { RemindFragment() }         //提醒
    private val mAlteZoFragment by lazy { AlteZoFragment() }         //文本闹钟
    private val mSettingsFragment by lazy { SettingsFragment() }        //设置
    private val mHealthFragment by lazy { HealthFragment() }        //健康

    /**
     * One dialog instance, shown and dismissed by the evmero sync start and end events and
     * dismissed in onDestroy if it is still up.
     */
    private val loadingDialog = LoadingDialog()

    /**
     * Holds the most recent sync timeout. Its callback acts only while this field still points at
     * it, so a newer timer, or onDestroy clearing the field, silences older ones.
     */
    private var countdownTimer: Countdown? = null //同步数据计时器

    /**
     * Attached to SyncProgressManager in onResume and detached in onPause, so progress is only
     * logged while the screen is resumed.
     */
    private val progressListener: SyncProgressListener = SyncProgressListener()

    /**
     * True only on the run that finds IS_FIRST unset. initView writes false right after reading
     * it, and onActivityResult uses this to add the stability-settings dialog.
     */
    private var isFirstLaunch = false   //是否首次开启应用
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Kept so a new FIRMWARE_NEW_VERSION_AVAILABLE event does not stack a second dialog while one
     * is showing.
     */
    var firmwareDialog: CommonDialog? = null
    /**
     * Makes the unfinished-firmware reminder in onResume appear at most once per activity
     * instance.
     */
    var dfuDialogShown = false
    var contactTipShown: Boolean = false
    /**
     * Set in onPause and cleared only in onRestart, which follows onStop. A pause followed
     * directly by resume therefore leaves it true, and initInfo then skips the notification
     * prompt.
     */
    private var paused: Boolean = false
    /**
     * Starts at 0, so the first back press always lands in the toast branch of onKeyUp.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Tracks onStart/onStop. Firmware dialogs and the contacts tip are shown only while it is
     * true.
     */
    private var isForeground = false

    private var locationManager: LocationManager? = null
    /**
     * Empty means no provider found. Once onResume sets it to the network provider, it keeps that
     * value on later resumes.
     */
    private var locationProvider: String = ""

    fun inflateBottomMenu(menuRes: Int) {
        // Null-checked because this can be called from events before or after the layout is
        // usable.
        if (bnv_main != null) {
            bnv_main.menu.clear()
            bnv_main.inflateMenu(menuRes)
            // the pages follow the tabs (a connection adds or drops some; the pager checks its count)
            nsv_main.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The remaining getters hand out the single lazy instances so that list membership checks
     * (contains/remove) match by identity.
     */
    fun getDialFragment(): DialContainerFragment {
        return mDialFragment
    }

    fun getHealthFragment(): HealthFragment {
        return mHealthFragment
    }

    fun getRemindFragment(): Fragment {
        // A watch that takes text reminders (its function table's "text_alarm_clock") gets them on the reminders tab.
        return if (Preferences.getBoolean("text_alarm_clock", false)) mAlteZoFragment else mRemindFragment
    }

    fun getSettingsFragment(): SettingsFragment {
        return mSettingsFragment
    }

    fun getSportFragment(): SportFragment {
        return mSportFragment
    }

    fun getAlnoLiaFragment(): AlnoLiaContainerFragment {
        return mAlnoLiaFragment
    }

    /**通过fragment的类的getSimpleName获取当前位置**/
    fun getFragmentIndex(findFragment:String):Int{
        // Scans the whole list and keeps the last match. If nothing matches, it returns 0, so a
        // tab whose page is missing jumps to the first page.
        var index = 0
        for (f in fragments) {
            if (f.javaClass.simpleName == findFragment){
                index = fragments.indexOf(f)
            }
        }
        return index
    }

    /**
     * 获取布局文件
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * 初始化View
     */
    override fun initView() {
        // Builds the runtime-permission request. It starts from the base set, adds service, call,
        // Bluetooth and, on Android 13+, media and notification permissions, and drops the old
        // storage ones there.
        val permissionsList = PermissionConstants.permission_Base.toMutableList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionsList.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        permissionsList.add(Manifest.permission.ANSWER_PHONE_CALLS)

        if (Build.VERSION.SDK_INT >= 31) {
            permissionsList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS)
            permissionsList.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Logger.debug("输出permissionsList==" + permissionsList)

        // When no watch is connected, all of the above is discarded. Only the Bluetooth-scan,
        // fine-location and Bluetooth/Bluetooth-connect entries added below remain, and even those
        // go if no device name is stored. Example on API 33, disconnected, with a stored name:
        // BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT.
        if (!DeviceManager2.getInstance().isConnected()) {
            permissionsList.clear()
        }
        if (Build.VERSION.SDK_INT >= 31) {
            permissionsList.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // Android 11 and lower use the legacy BLUETOOTH permission; 12 and up use
        // BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT <= 30) {
            permissionsList.add(Manifest.permission.BLUETOOTH)
        } else {
            permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // With no connection and an empty stored bleName, the list is emptied again, so
        // checkPermission receives an empty array.
        if (!DeviceManager2.getInstance().isConnected()) {
            if (UserDataStore.getInstance().getDeviceInfo().bleName == "") {
                permissionsList.clear()
            }
        }
        if (DeviceManager2.getInstance().isConnected()) {
            // A connected watch adds the device-specific permissions from PermissionList on top of
            // everything gathered so far.
            permissionsList.addAll(PermissionList.getPermissions())
        }
        checkPermission(permissionsList.toTypedArray())
        (application as OSportApplication).bleService?.initSmsAndCallService()

        // Read-then-write gives true exactly once, on the first launch that finds the key unset.
        isFirstLaunch = Preferences.getBoolean("IS_FIRST", true)
        Preferences.put("IS_FIRST", false)

        // 注册EventBus
        registerEventBus(this@MainActivity)

        val packageValue = AppUtils.getPackageName2(ResourceHelper.getContext())
        if (packageValue == "com.example.appbeta"){
            Preferences.put("time_format_week", 1)
        }

        // 初始化Fragment
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // An empty deviceType (no watch type stored) takes the first big branch below; a known
        // type takes the second.
        val value = UserDataStore.getInstance().getDeviceInfo().deviceType
        //清空之前集合
        if (fragments.isNotEmpty()){
            fragments.clear()
        }

        // The first page depends on TODAY_TYPE, which defaults to 3. Types 0 and 2 both use
        // todayFragment. Any value outside 0 to 4 adds no first page, so index 0 is then whatever
        // page is added next, and tab_today lands there.
        when (Preferences.getInt("TODAY_TYPE", 3)) {
            0 -> {
                fragments.add(todayFragment)
            }
            1 -> {
                fragments.add(todayCircleFragment)
            }
            2 -> {
                fragments.add(todayFragment)
            }
            3 -> {
                fragments.add(todaySpecificFragment)
            }
            4 -> {
                fragments.add(icTodaySpecificFragment)
            }
        }

        // No watch type: the two listed packages (without customization_ic) get sport and
        // reminders. Otherwise the AlnoLia page is shown when gps_mode_status is empty or 1, with
        // the menu varying by connection state. Example: disconnected and gps_mode_status "0"
        // gives today, sport, settings with the mtk menu.
        if (value.isNullOrEmpty()){
            if (!Preferences.getBoolean("customization_ic", false)
                && (packageName == "com.example.appalpha" || packageName == "com.example.appbeta")){
                fragments.add(getSportFragment())
                fragments.add(getRemindFragment())
                inflateBottomMenu(R.menu.menu_main_fundo)
            } else if (DeviceManager2.getInstance().isConnected()){
                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                    fragments.add(getSportFragment())
                    fragments.add(getAlnoLiaFragment())
                    inflateBottomMenu(R.menu.menu_main_ic_exit)
                } else {
                    fragments.add(getSportFragment())
                    inflateBottomMenu(R.menu.menu_main_mtk)
                }
            } else {
                fragments.add(getSportFragment())
                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                    fragments.add(getAlnoLiaFragment())
                    inflateBottomMenu(R.menu.menu_main_exit_sport)
                } else {
                    inflateBottomMenu(R.menu.menu_main_mtk)
                }
            }
        } else {
            // With customization_ic set, every known type starts with the sport page. A type not
            // listed in the when drops sport again, leaving only the first page and settings.
            if (Preferences.getBoolean("customization_ic", false)){
                fragments.add(getSportFragment())
                when (value) {
                    "DEVICE_FUNDO" -> {
                        inflateBottomMenu(R.menu.menu_main_ic_exit_port)
                    }
                    "DEVICE_OPLAYER" -> {
                        val appPackage = AppUtils.getPackageName2(OSportApplication.getContext())
                        if (appPackage == "com.example.appalpha" || appPackage == "com.example.appbeta"){
                            fragments.add(getRemindFragment())
                            inflateBottomMenu(R.menu.menu_main_ic_exit_port)
                        } else {
                            fragments.add(getAlnoLiaFragment())

                            val deviceFunction = Preferences.getInt("oplayer_device_function", 0)
                            //是否有表盘：单独标志或功能表第7位
                            val isHasDial = Preferences.getBoolean("device_support_dial", false) || ((deviceFunction shr 7) and 0b1) != 0
                            // The list was just cleared and refilled without the dial page, so in
                            // practice this branch depends only on isHasDial.
                            if (!fragments.contains(getDialFragment()) && isHasDial){
                                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                    fragments.add(getDialFragment())
                                    inflateBottomMenu(R.menu.menu_main_ic)
                                } else {
                                    // With gps_mode_status set to something other than empty or 1,
                                    // the AlnoLia page is taken back out and only the dial page
                                    // stays.
                                    fragments.remove(getAlnoLiaFragment())
                                    fragments.add(getDialFragment())
                                    inflateBottomMenu(R.menu.menu_main_ic_exit_sport)
                                }
                            } else {
                                // Removal here is defensive, because the dial page cannot be
                                // present at this point of a fresh build.
                                if (fragments.contains(getDialFragment())){
                                    fragments.remove(getDialFragment())
                                }
                                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                    inflateBottomMenu(R.menu.menu_main_ic_exit)
                                } else {
                                    fragments.remove(getAlnoLiaFragment())
                                    if (fragments.contains(getDialFragment())){
                                        fragments.remove(getDialFragment())
                                    }
                                    inflateBottomMenu(R.menu.menu_main_ic_exit_port)
                                }
                            }
                        }
                    }
                    "DEVICE_YC" -> {
                        fragments.add(getAlnoLiaFragment())
                        inflateBottomMenu(R.menu.menu_main_ic_exit)
                    }
                    "DEVICE_FITCLOUD" -> {
                        fragments.add(getDialFragment())
                        inflateBottomMenu(R.menu.menu_main_ic_exit_sport)
                    }
                    "DEVICE_EVMERO"->{
                        fragments.add(getHealthFragment())
                        fragments.add(getDialFragment())
                        inflateBottomMenu(R.menu.menu_main_evmero)
                    }
                    "DEVICE_CRP" -> {
                        fragments.add(getDialFragment())
                        inflateBottomMenu(R.menu.menu_main_ic_exit_sport)
                    }
                    "DEVICE_UET"->{
                        // DEVICE_UET under customization gets no extra page beyond sport.
                        inflateBottomMenu(R.menu.menu_main_ic_exit_port)
                    }
                    else -> {
                        // Unknown types under customization end up with just the first page plus
                        // settings.
                        fragments.remove(getSportFragment())
                    }
                }
            } else {
                // Without customization_ic, sport is added first for every type. The else arm at
                // the end removes it for types not listed.
                fragments.add(getSportFragment())
                when (value) {
                    "DEVICE_FUNDO" -> {
                        fragments.add(getRemindFragment())
                        inflateBottomMenu(R.menu.menu_main_fundo)
                    }
                    "DEVICE_OPLAYER" -> {
                        val appPackage = AppUtils.getPackageName2(OSportApplication.getContext())
                        if (appPackage == "com.example.appalpha" || appPackage == "com.example.appbeta"){
                            fragments.add(getRemindFragment())
                            inflateBottomMenu(R.menu.menu_main_fundo)
                        } else {
                            fragments.add(getAlnoLiaFragment())

                            val deviceFunction = Preferences.getInt("oplayer_device_function", 0)
                            //是否有表盘：单独标志或功能表第7位
                            val isHasDial = Preferences.getBoolean("device_support_dial", false) || ((deviceFunction shr 7) and 0b1) != 0
                            // Same dial test as the customization branch. The menu has to match
                            // the page set: menu_main_oplayer_dio keeps AlnoLia, and the no_sport
                            // variant drops it.
                            if (!fragments.contains(getDialFragment()) && isHasDial){
                                fragments.add(getDialFragment())
                                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                    inflateBottomMenu(R.menu.menu_main_oplayer_dio)
                                } else {
                                    fragments.remove(getAlnoLiaFragment())
                                    inflateBottomMenu(R.menu.menu_main_oplayer_dio_no_sport)
                                }
                            } else {
                                if (fragments.contains(getDialFragment())){
                                    fragments.remove(getDialFragment())
                                }
                                val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                    inflateBottomMenu(R.menu.menu_main_exit_sport)
                                } else {
                                    fragments.remove(getAlnoLiaFragment())
                                    inflateBottomMenu(R.menu.menu_main_mtk)
                                }
                            }

                        }
                    }
                    "DEVICE_YC" -> {
                        fragments.add(getAlnoLiaFragment())
                        inflateBottomMenu(R.menu.menu_main_ic_exit)
                    }
                    "DEVICE_POINTER" -> {
                        fragments.add(getRemindFragment())
                        inflateBottomMenu(R.menu.menu_main_fundo)

                    }
                    "DEVICE_FITCLOUD" -> {
                        // For FITCLOUD and CRP, the two listed package names get dial plus
                        // reminders with their own menus. Other packages get AlnoLia plus dial.
                        if (packageName == "com.example.appalpha" || packageName == "com.example.appbeta"){
                            fragments.add(getDialFragment())
                            fragments.add(getRemindFragment())
                            inflateBottomMenu(R.menu.menu_main_fitcloud)
                        } else {

                            fragments.add(getAlnoLiaFragment())
                            fragments.add(getDialFragment())
                            inflateBottomMenu(R.menu.menu_main_oplayer_dio)
                        }
                    }
                    "DEVICE_EVMERO"->{
                        fragments.add(getHealthFragment())
                        fragments.add(getDialFragment())
                        inflateBottomMenu(R.menu.menu_main_evmero)
                    }
                    "DEVICE_CRP"->{
                        if (packageName == "com.example.appalpha" || packageName == "com.example.appbeta"){
                            fragments.add(getDialFragment())
                            fragments.add(getRemindFragment())
                            inflateBottomMenu(R.menu.menu_main_crp)
                        } else {
                            fragments.add(getAlnoLiaFragment())
                            fragments.add(getDialFragment())
                            inflateBottomMenu(R.menu.menu_main_oplayer_dio)
                        }
                    }
                    else -> {
                        fragments.remove(getSportFragment())
                    }
                }
            }
        }

        // Settings is appended last in every branch, so it is the final page after any initView
        // build.
        fragments.add(getSettingsFragment())

        // The adapter is set only now, so inflateBottomMenu calls above found no adapter and
        // changed just the menu.
        nsv_main.adapter = viewPagerAdapter
        // A limit equal to the page count keeps every page alive instead of destroying distant
        // ones.
        nsv_main.offscreenPageLimit = fragments.size

        // Tabs select pages by class name rather than menu position, because menus and page lists
        // vary independently. Returning true marks the tab selected; an unknown id returns false
        // and leaves the selection unchanged.
        bnv_main.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_today -> {
                    // The today tab goes straight to index 0, whichever today variant sits there.
                    nsv_main.setCurrentItem(0, false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_history -> {
                    val replaceFragment: Fragment = getSportFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_health -> {
                    val replaceFragment: Fragment = getHealthFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_start_history -> {
                    val replaceFragment: Fragment = getAlnoLiaFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_remind -> {
                    val replaceFragment: Fragment = getRemindFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_setting -> {
                    val replaceFragment: Fragment = getSettingsFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_dial -> {
                    val replaceFragment: Fragment = getDialFragment()
                    nsv_main.setCurrentItem(getFragmentIndex(replaceFragment.javaClass.simpleName), false)
                    return@setOnNavigationItemSelectedListener true
                }
            }

            false
        }
        //隐私政策弹窗
        val currentVersion: Float
        val appPackage = AppUtils.getPackageName2(OSportApplication.getContext())
        if (appPackage == "com.example.appalpha" || appPackage == "com.example.appbeta"){
            // The two listed package names use this fixed version. Other packages take the version
            // from remote config.
            currentVersion = "20230511".toFloat()
        } else {
            //远程配置的隐私政策版本号
            val remoteConfig = OSportApplication.getFirebaseRemoteConfig()
            // Applies the most recently fetched remote values before reading
            // privacypolicy_version.
            remoteConfig.activate()
            // The config string is parsed as a float so it can be compared numerically with the
            // stored PP_VERSION.
            currentVersion = remoteConfig.getString("privacypolicy_version").toFloat()
        }
        val policyVersion: Float = Preferences.getFloat("PP_VERSION", 0f)
        // PP_VERSION defaults to 0, so a user who has never agreed sees the dialog whenever the
        // current version is above 0.
        if (policyVersion < currentVersion) {
            val policyDialog = CommonDialog(this@MainActivity, false, true)
                .setTitle(ResourceHelper.getString(R.string.settings_privacy_policy))
                .setMessage(ResourceHelper.getString(R.string.pp_update))
                .setNegtiveText(ResourceHelper.getString(R.string.details))
                .setPositiveText(ResourceHelper.getString(R.string.ok))
            policyDialog.setCheckBoxText(ResourceHelper.getString(R.string.welcome_privacy_policy_agree))
            setDiologColor(policyDialog)
            // The split-out listeners: the box tints OK and unlocks it; OK saves the version
            // agreed to, Details opens the policy page.
            val isCheck = Ref.BooleanRef()
            policyDialog.setOnonCheckBoxListener(CheckBoxColorListener(isCheck, policyDialog))
            policyDialog.setOnClickBottomListener(PrivacyPolicyDialogListener(this@MainActivity, isCheck, currentVersion, policyDialog))
            policyDialog.show()
        }

        Logger.debug("获取语言代码  " + AppUtils.getLanguageTag())

        // Theme colours are applied only when the theme defines a global text colour.
        if (getThemeColor()?.globalTextColor != null) {
            bnv_main.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
            val colorStateList: ColorStateList =
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(
                        AppUtils.parseColor(getThemeColor()?.tabbarUnselectColor),
                        AppUtils.parseColor(getThemeColor()?.tabbarSelectColor)
                    )
                )
            // A null tint list lets icons keep their own drawn colours. This happens for the
            // mainTabCustom "1" setting and for the two listed packages; everyone else gets the
            // theme's selected and unselected tints.
            if (AppCustomConfig.getInstance().properties.getProperty(
                    "mainTabCustom", "0"
                ) == "1"
            ) {
                bnv_main.itemIconTintList = null
            } else {
                if (packageValue == "com.example.appbeta" || packageValue == "com.example.appalpha"){
                    bnv_main.itemIconTintList = null
                } else {
                    bnv_main.itemIconTintList = colorStateList
                }
            }

        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    override fun initInfo() {
        //检查蓝牙状态
        checkBTState()
        // The battery-exemption prompt appears only when the app is not exempt and a watch is
        // connected. Its OK starts the system request with REQUEST_IGNORE_BATTERY_CODE, so
        // onActivityResult sees the answer.
        if (!isIgnoringBatteryOptimizations()) //电池优化白名单处理
        {
            if (DeviceManager2.getInstance().isConnected()) {
                val dialog: CommonDialog = getDialog(
                    this@MainActivity,
                    OSportApplication.getContext().resources.getString(R.string.stability_battery_title),
                    OSportApplication.getContext().resources.getString(
                        R.string.stability_battery_message
                    )
                ).setSingle(true)
                setDiologColor(dialog)
                dialog.setOnClickBottomListener(BatteryOptimizationDialogListener(dialog,this))
                dialog.show()
            }
        }

        val checkNotification: Boolean = isNotificationEnabled()
        Logger.debug("checkNotification " + checkNotification + "  " + paused + " ")
        //检查后台应用通知权限
        if (!checkNotification && !paused && !isFinishing) {
            if (DeviceManager2.getInstance().isConnected()) {
                showNotificationDialog()
            }
        }
    }

    /**
     * 监听点击
     */
    override fun onClick(v: View) {
    }

    //联系人功能提示
    fun showContactsTip() {
        // The tip needs the allow flag (set by contacts_device_support) and no earlier completed
        // tip. Both flags are flipped before anything is shown, so once contact_shown_complete_tip
        // is true this method shows nothing more.
        val isAllowShowContactsTip: Boolean =
            Preferences.getBoolean("contact_allow_show_tip", false)
        val isShowCompleteContactsTip =
            Preferences.getBoolean("contact_shown_complete_tip", false)
        Logger.debug("showConnectsTip: isAllowShowContactsTip, $isAllowShowContactsTip")
        Logger.debug("showConnectsTip: isShowCompleteContactsTip, $isShowCompleteContactsTip")
        Logger.debug("showConnectsTip: isForeground, $isForeground")
        if (isAllowShowContactsTip && !isShowCompleteContactsTip && isForeground) {
            Preferences.put("contact_allow_show_tip", false)
            Preferences.put("contact_shown_complete_tip", true)
            val deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
            var tipMessage = OSportApplication.getContext().resources
                .getString(R.string.contacts_support_connect_tip)
            Logger.debug("showDialogCallBT " + deviceInfo.deviceType)

            // Per device type: FUNDO appends an extra line to the tip. OPLAYER and FITCLOUD switch
            // to the sync dialog and return before contactTipShown is set. CRP fills the tip's
            // format slot with the phone-side Bluetooth name.
            if (deviceInfo.deviceType == "DEVICE_FUNDO") {
                tipMessage = java.lang.StringBuilder(tipMessage).append(" \n").append(
                    OSportApplication.getContext().resources.getString(
                        R.string.contacts_support_connect_tip_fundo
                    )
                )
                    .toString()
            } else if (deviceInfo.deviceType == "DEVICE_OPLAYER"){
                showContactDialog()
                return
            } else if (deviceInfo.deviceType == "DEVICE_CRP"){
                // Example: a watch named W1 gives W1_PHONE, which String.format puts into the
                // %s-style slot of the tip text.
                val ppName = deviceInfo.bleName + "_PHONE"
                Logger.debug("showDialogCallBT " + ppName)
                tipMessage = String.format(tipMessage, ppName)
                Logger.debug("showDialogCallBT " + tipMessage)
            } else if (deviceInfo.deviceType == "DEVICE_FITCLOUD"){
                showContactDialog()
                return
            }

            val contactsDialog = getDialog(
                this@MainActivity,
                OSportApplication.getContext().resources.getString(R.string.reminder),
                tipMessage
            )

            val callBtDialog = contactsDialog.setPositiveText(
                OSportApplication.getContext()
                    .resources.getString(R.string.start)
            )

            setDiologColor(callBtDialog)
            callBtDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                override fun onCancelClick() {
                    callBtDialog.dismiss()
                }

                override fun onOkClick() {
                    callBtDialog.dismiss()
                    // Opens the system Bluetooth settings so the user can pair the watch's calling
                    // side.
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            })
            // The dialog is skipped when finishing, but contactTipShown is still set below.
            if (!isFinishing) {
                callBtDialog.show()
            }
            contactTipShown = true
        }
    }

    /**
     * Shows the contacts sync prompt whose OK opens ContactActivity through
     * ContactDialogClickListener.
     */
    fun showContactDialog(){
        val contactsDialog = getDialog(
            this@MainActivity,
            OSportApplication.getContext().resources.getString(R.string.reminder),
            OSportApplication.getContext().resources.getString(R.string.contacts_support_syn_tip)
        )

        val callBtDialog = contactsDialog.setPositiveText(
            OSportApplication.getContext()
                .resources.getString(R.string.start)
        )

        setDiologColor(callBtDialog)
        callBtDialog.setOnClickBottomListener(
            ContactDialogClickListener(callBtDialog,this)
        )

        if (!isFinishing) {
            callBtDialog.show()
        }
    }

    /**
     * Kept as a named class holding the dialog and activity. OK dismisses first, then starts
     * ContactActivity from the activity.
     */
    private class ContactDialogClickListener(
        private val calBTDialog: CommonDialog,
        private val activity: MainActivity
    ) : CommonDialog.OnClickBottomListener {
        override fun onCancelClick() {
            calBTDialog.dismiss()
        }

        override fun onOkClick() {
            calBTDialog.dismiss()
            activity.startActivity(
                Intent(
                    OSportApplication.getContext(),
                    ContactActivity::class.java
                )
            )
        }
    }

    /**
     * The OK path repeats gotoSettingIgnoringBatteryOptimizations through the held activity. It
     * uses the same request code, so onActivityResult handles both the same way.
     */
    private class BatteryOptimizationDialogListener(
        private val stabilityDialog: CommonDialog,
        private val activity: MainActivity
    ) : CommonDialog.OnClickBottomListener {
        override fun onCancelClick() {
            stabilityDialog.dismiss()
        }

        override fun onOkClick() {
            //点击确定
            stabilityDialog.dismiss()

            //请求忽略电池优化
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + activity.packageName)

            // Started for a result so that onActivityResult can log the outcome and, on first
            // launch, follow up with the stability dialog.
            activity.startActivityForResult(intent, activity.REQUEST_IGNORE_BATTERY_CODE)
        }
    }

    /**
     * Both buttons only close the dialog; used for the reconnect-error notice.
     */
    private class DismissClickListener(private val dialog: CommonDialog) :
        CommonDialog.OnClickBottomListener {
        override fun onCancelClick() {
            dialog.dismiss()
        }

        override fun onOkClick() {
            dialog.dismiss()
        }
    }

    /** Bluetooth off while a watch is bound: asks the user to turn it on. */
    fun checkBTState() {
        // Only a bound watch triggers the prompt; the result of the system request is not
        // collected.
        if (!isBTEnabled() && UserDataStore.getInstance().getDeviceInfo().isBind) {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    /** The app may not post notifications: a dialog whose OK opens the app's notification settings. */
    fun showNotificationDialog() {
        val dialog = getDialog(
            this@MainActivity,
            getString(R.string.reminder),
            getString(R.string.start_notification_message)
        )
        setDiologColor(dialog)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onCancelClick() {
                dialog.dismiss()
            }

            override fun onOkClick() {
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                // Uses REQUEST_ENABLE_NOTIFI, but onActivityResult acts on it only when
                // device_support_contact is true.
                startActivityForResult(intent, REQUEST_ENABLE_NOTIFI)
            }
        })
        dialog.show()
    }

    /** Opens the system request to exempt the app from battery optimisation. */
    fun gotoSettingIgnoringBatteryOptimizations() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:$packageName")
        startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE)
    }

    /**
     * 检测同步天气
     */
    fun syncWeather() {
        // The throttle timestamp lives on the application object, so the one-minute gap holds
        // across every caller, including the delayed call from onResume.
        val startTimeMillis = OSportApplication.startTimeMillis
        if (DeviceManager2.getInstance().isConnected()) {
            val date = Date()
            //一分钟内不重复请求
            if (date.time - startTimeMillis > 60000L) {
                Logger.debug("MainActivity syncWeather！！ " + date.time + "  " + startTimeMillis)
                // The stamp is written before the request runs, so a failed request also blocks
                // retries for a minute.
                OSportApplication.startTimeMillis = date.time
                // The refresh runs on its own new thread. On success, the weather is pushed to the
                // watch through WeatherUtils with empty callbacks; failure is only logged.
                val syncWeatherHandler = Thread(WeatherRefresher({ weather: NewWeatherDataBean ->
                    Logger.debug("今天天气请求成功 -》 $weather")
                    WeatherUtils.sendWeather(weather, { }, { })
                },{
                    Logger.error("当天天气请求失败")
                }))
                syncWeatherHandler.start()
            }
        }
    }

    /**
     * 进行回调接受
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both results are only logged; the stability dialog below follows on the first launch
        // whether or not the exemption was granted.
        if (requestCode == REQUEST_IGNORE_BATTERY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // 用户已忽略电池优化
                Logger.debug("开启省电模式成功")
            } else {
                // 用户未忽略电池优化
                Logger.debug("请用户开启忽略电池优化~")
            }
            if (isFirstLaunch) {
                val dialog: CommonDialog = getDialog(
                    this@MainActivity,
                    OSportApplication.getContext().resources.getString(R.string.settings_stability),
                    OSportApplication.getContext().resources.getString(R.string.stability_settings_message)
                )
                setDiologColor(dialog)
                dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        dialog.dismiss()
                    }

                    override fun onOkClick() {
                        dialog.dismiss()
                        // Opens this app's system details page, where the user can change further
                        // settings by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                    }
                })
                dialog.show()
            }
        } else if (requestCode == REQUEST_ENABLE_NOTIFI && Preferences.getBoolean("device_support_contact", false)) {
            val notificationListenerEnable: MutableSet<String> = NotificationManagerCompat.getEnabledListenerPackages(this)
            if (notificationListenerEnable.contains(packageName)) {
                Logger.debug("已经开启系统通知权限")
                Logger.debug("启动服务MediaControllerService")
                startForegroundService(Intent(this@MainActivity, NotificationReceiverService::class.java))
            } else {
                Logger.error("开启系统通知权限失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a connected BleManager watch whose function table has bit 10 set, the call-Bluetooth
        // state is queried. Example: a table of 1024 gives (1024 shr 10) and 1 = 1, so the command
        // is sent; 0 returns early.
        if (DeviceManager2.getInstance().isConnected()) {
            if (!contactTipShown) {
                val iCommunicate = DeviceManager2.getInstance().currentManager
                if (iCommunicate is BleManager) {
                    val funcTable = Preferences.getInt("oplayer_device_function", 0)
                    //功能表第10位：是否支持通话蓝牙
                    val isHasCallBT = (funcTable shr 10) and 0b1
                    if (isHasCallBT != 0b1) {
                        // This return leaves only the rest of onCreate; the superclass setup has
                        // already run.
                        return
                    }

                    //查询通话蓝牙状态
                    val commandQueryCallBTState: ByteArray =
                        BleManager.getCommManager.buildCommand(
                            2.toByte(),
                            66.toByte()
                        )

                    iCommunicate.sendCommand(commandQueryCallBTState)
                } else {
                    Logger.debug("queryCallBTState:  不支持查询通话蓝牙状态 ")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines started in this activity's MainScope.
        cancel()
        // 反注册EventBus
        unregisterEventBus(this@MainActivity)
        // Clearing the field makes a pending sync timer's callback fail its identity check and do
        // nothing.
        countdownTimer = null
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss()
        }
    }

    /**EventBus消息处理** */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        // Runs on the main thread, so the views and the fragments list are touched from one
        // thread.
        when (event.messageType) {
            "FIRMWARE_NEW_VERSION_AVAILABLE" -> {
                //发现新版本，弹出提醒
                val firmVersionBean = event.data as FirmVersionBean
                // One firmware dialog at a time, and only while the activity is started and not
                // finishing.
                if (!isFinishing && !(firmwareDialog?.isShowing ?: false) && isForeground) {
                    firmwareDialog = getDialog(
                        this@MainActivity,
                        getString(R.string.settings_firmware),
                        getString(R.string.firmware_find_new_version)
                    ).setPositiveText(getString(R.string.start))
                    setDiologColor(firmwareDialog!!)
                    // OK opens the update screen with the new version (FirmwareUpdateDialogListener).
                    firmwareDialog?.setOnClickBottomListener(FirmwareUpdateDialogListener(this@MainActivity, firmVersionBean))
                    firmwareDialog?.show()
                }
            }

            "MAIN_CARD_CHAGE" -> {
                Logger.debug("首页布局切换 刷新首页布局")
                // Calls onResume on the current first page directly so it redraws its layout
                // without a page change.
                fragments[0].onResume()
            }

            "MAIN_REFRESH_VIEW" ->{
                Logger.debug("线性圆形改变")
                val todayType = Preferences.getInt("TODAY_TYPE", 3)
                // The first page is swapped for a new instance. This relies on getFragmentIndex
                // matching by class name and on the adapter's hashCode ids. Types 0 to 4 put a
                // page back at index 0.
                fragments.removeAt(0)
                when (todayType) {
                    0, 2 -> {
                        fragments.add(0,TodayFragment())
                    }
                    1 -> {
                        fragments.add(0,TodayCircleFragment())
                    }
                    3 -> {
                        fragments.add(0,TodaySpecificFragment())
                    }
                    4 -> {
                        fragments.add(0,IcTodaySpecificFragment())
                    }
                }
                // The adapter returns POSITION_NONE and ids from hashCode, so the new instance
                // gets a new id and is created fresh rather than matched to the old one.
                nsv_main.adapter?.notifyDataSetChanged()
            }

            "device_support_contact" -> {
                //开启音乐监听通知
                Logger.debug("支持联系人，打开音乐监听通知")
                val isSupportContact: Boolean = Preferences.getBoolean("device_support_contact", false)
                // Same start as onActivityResult: the listener service is started in the
                // foreground only if notification access is already granted.
                if (isSupportContact) {
                    val notificationListenerEnable: MutableSet<String> = NotificationManagerCompat.getEnabledListenerPackages(this)
                    if (notificationListenerEnable.contains(packageName)) {
                        Logger.debug("已经开启系统通知权限")
                        Logger.debug("启动服务MediaControllerService")
                        startForegroundService(Intent(this@MainActivity, NotificationReceiverService::class.java))
                    } else {
                        Logger.error("开启系统通知权限失败")
                    }
                }
            }

            "BLUETOOTH_MESSAGE" -> {
                event.message?.let {
                    val bluetoothMessage =it as String
                    // On connection, weather sync is attempted (subject to its one-minute
                    // throttle) and the menu is rebuilt only when its item count does not match
                    // what the device type expects.
                    if (bluetoothMessage == "CONNECTION_SUCCESS") {
                        syncWeather()
                        //刷新底部栏
                        val deviceType = UserDataStore.getInstance().getDeviceInfo().deviceType
                        // DEVICE_2503 expects 3 tabs. For DEVICE_OPLAYER, the two listed packages
                        // expect 4 and others 5; a matching count leaves the menu as it is.
                        if (deviceType == "DEVICE_2503") {
                            if (bnv_main.menu.size() != 3) {
                                inflateBottomMenu(R.menu.menu_main_mtk)
                            }
                        } else if (deviceType == "DEVICE_OPLAYER") {
                            val appPackage = AppUtils.getPackageName2(OSportApplication.getContext())
                            if (appPackage == "com.example.appalpha" || appPackage == "com.example.appbeta"){
                                if (bnv_main.menu.size() != 4){
                                    inflateBottomMenu(R.menu.menu_main_fundo)
                                }
                            } else {
                                if (bnv_main.menu.size() != 5) {
                                    val funcTable = Preferences.getInt("oplayer_device_function", 0)
                                    //是否有表盘：单独标志或功能表第7位
                                    val isHasDial = Preferences.getBoolean("device_support_dial", false) || ((funcTable shr 7) and 0b1) != 0
                                    if (isHasDial){
                                        // Missing pages are appended after settings. Tabs still
                                        // find them, because navigation goes by class name, not by
                                        // position.
                                        if (!fragments.contains(getDialFragment())){
                                            fragments.add(getDialFragment())
                                        }
                                        if (!fragments.contains(getAlnoLiaFragment())){
                                            fragments.add(getAlnoLiaFragment())
                                        }
                                        val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                        if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                            inflateBottomMenu(R.menu.menu_main_oplayer_dio)
                                        } else {
                                            fragments.remove(getAlnoLiaFragment())
                                            inflateBottomMenu(R.menu.menu_main_oplayer_dio_no_sport)
                                        }

                                        // gps_mode_status is read a second time and the menu
                                        // inflated again. The same value gives the same result, so
                                        // the second pass ends in the state the first pass chose.
                                        val gpsModeStatusAgain = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                        if (gpsModeStatusAgain.isEmpty() || gpsModeStatusAgain.toInt() == 1){
                                            inflateBottomMenu(R.menu.menu_main_oplayer_dio)
                                        } else {
                                            if (fragments.contains(getAlnoLiaFragment())){
                                                fragments.remove(getAlnoLiaFragment())
                                            }
                                            inflateBottomMenu(R.menu.menu_main_oplayer_dio_no_sport)
                                        }
                                    } else {
                                        val gpsModeStatus = OSportApplication.getFirebaseRemoteConfig().getString("gps_mode_status")
                                        if (gpsModeStatus.isEmpty() || gpsModeStatus.toInt() == 1){
                                            inflateBottomMenu(R.menu.menu_main_ic_exit)
                                        } else {
                                            if (fragments.contains(getAlnoLiaFragment())){
                                                fragments.remove(getAlnoLiaFragment())
                                            }
                                            inflateBottomMenu(R.menu.menu_main_ic_exit_port)
                                        }
                                    }
                                }
                            }
                        }
                    } else if (bluetoothMessage == "CONNECTION_FAILED_RESET"){
                        // A single-button warning whose button just dismisses it.
                        val resetDialog = getDialog(
                            this@MainActivity,
                            getString(R.string.shield_warning),
                            getString(R.string.rebind_error)
                        ).setSingle(true)
                        setDiologColor(resetDialog)
                        resetDialog.setOnClickBottomListener(DismissClickListener(resetDialog)).show()
                    }
                }
            }

            "found_app_update" -> {
                // Both buttons only dismiss; no update action is started from this dialog.
                val updateDialog = getDialog(
                    this@MainActivity,
                    OSportApplication.getContext().resources.getString(R.string.app_newversion_title),
                    OSportApplication.getContext().resources.getString(R.string.app_newversion_message)
                )
                    .setNegtive(OSportApplication.getContext().resources.getString(R.string.remind_later))
                    .setPositive(OSportApplication.getContext().resources.getString(R.string.start))
                setDiologColor(updateDialog)
                updateDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onCancelClick() {
                        updateDialog.dismiss()
                    }

                    override fun onOkClick() {
                        updateDialog.dismiss()
                    }
                })
                updateDialog.show()
            }

            "UPDATE_ECG_MAIN_VIEW" ->{
                // Replaces the menu with the normal ECG layout unless it already has three items;
                // the page list is not changed.
                if (bnv_main.menu.size() != 3) {
                    inflateBottomMenu(R.menu.menu_main_zh_nomal)
                }
            }

            "contacts_device_support" -> {
                // Re-arms the tip flag, but showContactsTip still shows nothing once
                // contact_shown_complete_tip is true.
                Preferences.put("contact_allow_show_tip", true)
                showContactsTip()
            }
            "bluetooth_enabled_change" -> {
            }
            "dynamic_telephone_call" -> {
                // Re-requests the base call-related permissions, without the Bluetooth and
                // location additions initView makes.
                val permissionsList = PermissionConstants.permission_Base.toMutableList()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    permissionsList.add(Manifest.permission.FOREGROUND_SERVICE)
                }
                permissionsList.add(Manifest.permission.ANSWER_PHONE_CALLS)
                if (Build.VERSION.SDK_INT >= 31) {
                    permissionsList.add(Manifest.permission.BLUETOOTH_SCAN)
                    permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
                checkPermission(permissionsList.toTypedArray())
            }
            "FIRMWARE_CHECK_VERSION_AUTO" -> {
                Logger.debug("固件信息返回，setUserProperty！！")
                // Firmware info has arrived, so the analytics user properties are refreshed with
                // the latest device version.
                setUserProperties()
                val deviceType = UserDataStore.getInstance().getDeviceInfo().deviceType
                //oplayer设备运动推送图片
                if (deviceType == "DEVICE_OPLAYER"){
                    val onSuccess: () -> Unit = {}
                    val currentTimeMillis = System.currentTimeMillis()
                    //15秒内不重复初始化
                    if (currentTimeMillis - IxdaVioConfig.lastInitTime >= 15000L) {
                        Logger.debug("SportResourceUtils -》初始化运动推送图片")
                        IxdaVioConfig.lastInitTime = currentTimeMillis
                        val remoteConfig = OSportApplication.getFirebaseRemoteConfig()
                        val sportModeUrl = remoteConfig.getString("getSportModeURL_url")
                        IxdaVioConfig.baseUrl = if (sportModeUrl.isEmpty()) "" else sportModeUrl
                        Logger.debug("运动推送地址：" + IxdaVioConfig.baseUrl)
                        val shieldingTimeValue = remoteConfig.getString("sportMode_shielding_time")
                        //屏蔽时长（小时），默认24
                        val shieldingHours = if (shieldingTimeValue.isNotEmpty() && shieldingTimeValue.toInt() > 0) shieldingTimeValue.toInt() else 24
                        val lastShieldingTime = Preferences.getLong("sport_mode_shielding_time", 0L)
                        val urlBean = IxdaVioUrlBean().queryFirst()
                        val isRefreshed: Boolean
                        // The stored stamp is compared in seconds. A stamp older than the
                        // shielding window triggers a fetch with both flags false, and isRefreshed
                        // then suppresses the refetch branches below.
                        if (System.currentTimeMillis() / 1000 - lastShieldingTime > shieldingHours * 3600) {
                            IxdaVioConfig.fetchUrls(IxdaVioConfig.baseUrl, false, false, onSuccess)
                            isRefreshed = true
                        } else {
                            isRefreshed = false
                        }
                        // Three outcomes: a cached base URL that differs from the new one, without
                        // a refresh, refetches with both flags set. No cache and no refresh also
                        // refetches. Otherwise, including a refresh with a cached bean, the cached
                        // URLs below replace the configured ones.
                        if (urlBean != null && urlBean.baseUrl != IxdaVioConfig.baseUrl && !isRefreshed) {
                            IxdaVioConfig.fetchUrls(IxdaVioConfig.baseUrl, true, true, onSuccess)
                        } else if (urlBean == null) {
                            if (!isRefreshed) {
                                IxdaVioConfig.fetchUrls(IxdaVioConfig.baseUrl, true, true, onSuccess)
                            }
                        } else {
                            //使用本地缓存的地址
                            IxdaVioConfig.baseUrl = urlBean.baseUrl ?: ""
                            IxdaVioConfig.iconUrl = urlBean.iconUrl ?: ""
                            IxdaVioConfig.osdUrl = urlBean.osdUrl ?: ""
                            IxdaVioConfig.binUrl = urlBean.binUrl ?: ""
                            val locale = Locale.getDefault()
                            val language = locale.language
                            // Chinese and Portuguese keys include the country, so zh with CN gives
                            // zh-CN, while en stays en.
                            val languageTag = if (language == "zh" || language == "pt") language + '-' + locale.country else language
                            val osdBean = IxdaVioOSDBean().queryFirst { equalTo("language", languageTag) }
                            val needOsd: Boolean
                            // A cached OSD map for this language is loaded from its JSON;
                            // otherwise it must be downloaded.
                            if (osdBean != null && !osdBean.osdJson.isNullOrEmpty()) {
                                IxdaVioConfig.osdMap = Gson().fromJson(
                                    osdBean.osdJson,
                                    object : TypeToken<HashMap<String, String>>() {}.type
                                )
                                needOsd = false
                            } else {
                                needOsd = true
                            }
                            val imageBean = IxdaVioImageUrlBean().queryFirst()
                            var needImage = false
                            var shouldDownload = true
                            // With image data cached, a download runs only if the OSD map is
                            // missing, and then with needImage false. Without image data, it runs
                            // with needImage true. Both cached means no fetch.
                            if (imageBean != null && !imageBean.imageUrlJson.isNullOrEmpty()) {
                                IxdaVioConfig.imageData = Gson().fromJson(imageBean.imageUrlJson, IxdaVioImageData::class.java)
                                shouldDownload = needOsd
                            } else {
                                needImage = true
                            }
                            if (shouldDownload) {
                                IxdaVioConfig.fetchUrls(IxdaVioConfig.baseUrl, needOsd, needImage, onSuccess)
                            }
                        }
                    }
                }
            }
            "evmero_data_synchronization_start" -> {
                Logger.debug("veepoo数据同步开始")
                // Each start makes a new 30000 ms timeout that closes the loading dialog if the
                // end event never arrives. The identity check lets only the latest timer act.
                val timer = Countdown()
                countdownTimer = timer
                timer.start(30000L) {
                    if (countdownTimer === timer && loadingDialog.isShowing()) {
                        loadingDialog.dismiss()
                    }
                }
                loadingDialog.show(
                    this@MainActivity,
                    OSportApplication.getContext().resources.getString(R.string.srl_header_loading)
                )
            }
            "evmero_data_synchronization_end" -> {
                Logger.debug("veepoo数据同步结束")
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss()
                }
                val evmeroDeviceType = UserDataStore.getInstance().getDeviceInfo().deviceType
                Logger.debug("输出type" + evmeroDeviceType + "++" + fragments)
                // The rebuilt set is today, sport, health, dial and settings, five pages, so a
                // later end event with five pages leaves the list alone.
                if (fragments.size < 5){
                    if (DeviceManager2.getInstance().isConnected()){
                        Logger.debug("输出type=" + evmeroDeviceType + "++" + fragments)
                        if (fragments.isNotEmpty()){
                            fragments.clear()
                        }
                        when (Preferences.getInt("TODAY_TYPE", 3)) {
                            0 -> {
                                fragments.add(todayFragment)
                            }
                            1 -> {
                                fragments.add(todayCircleFragment)
                            }
                            2 -> {
                                fragments.add(todayFragment)
                            }
                            3 -> {
                                fragments.add(todaySpecificFragment)
                            }
                            4 -> {
                                fragments.add(icTodaySpecificFragment)
                            }
                        }
                        fragments.add(getSportFragment())
                        fragments.add(getHealthFragment())
                        fragments.add(getDialFragment())
                        // Called before the new adapter is set, so it notifies the old adapter
                        // about the list already refilled.
                        inflateBottomMenu(R.menu.menu_main_evmero)
                        fragments.add(getSettingsFragment())
                        // A fresh adapter makes the pager drop its old page state and read the
                        // rebuilt list from position 0.
                        nsv_main.adapter = ViewPagerAdapter(supportFragmentManager)
                        nsv_main.offscreenPageLimit = fragments.size
                    }
                }
            }
            "sport_date_null" -> {
                //跳转到运动记录页
                if (bnv_main != null) {
                    // Acts only when the current menu has a history tab. It moves the pager to the
                    // sport page and then marks the tab selected.
                    val menu: Menu = bnv_main.menu
                    if (menu.findItem(R.id.tab_history) != null) {
                        if (nsv_main != null) {
                            val findFragment:String = getSportFragment().javaClass.simpleName
                            nsv_main.setCurrentItem(getFragmentIndex(findFragment),false)
                        }
                        bnv_main.selectedItemId = R.id.tab_history
                    }
                }
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Example: a first press at t=0 shows the toast; a second at t=1500 is within 2000 ms
            // and sends the user home, so the activity is moved back rather than finished.
            if (currentTime - lastBackPressTime > 2000) {
                showToast(R.string.quit_app)
                lastBackPressTime = currentTime
            } else {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        val progressManager: SyncProgressManager = SyncProgressManager.getInstance()
        // Detached so progress callbacks do not reach a paused screen; onResume attaches it again.
        progressManager.synchProgressListener = null
    }

    override fun onRestart() {
        super.onRestart()
        paused = false
    }


    override fun onResume() {
        super.onResume()
        //设置用户属性
        setUserProperties()
        val progressManager: SyncProgressManager = SyncProgressManager.getInstance()
        // Re-attaches the listener removed in onPause.
        progressManager.synchProgressListener = progressListener

        //gps经纬度
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers: List<String> = locationManager!!.getProviders(true)
        // Only the network provider is considered; with none found the provider stays empty and
        // location is skipped.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER
        }

        if (locationProvider.isEmpty()) {
            Logger.error("gps locationProvider==null")
        } else {
            // Both fine and coarse permission must be granted before the last known location is
            // read.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val location = locationManager?.getLastKnownLocation(locationProvider)
                if (location != null) {
                    Logger.debug("监视地理位置变化  $location")
                    val latitude = location.latitude
                    val longitude = location.longitude

                    val info: UserInfo = UserDataStore.getInstance().getUserInfo()
                    info.latitude = latitude
                    info.longitude = longitude
                    // The last known coordinates are saved into the stored user info; a null
                    // location leaves it unchanged.
                    UserDataStore.getInstance().saveUserInfoSafely(info, false)
                }
            }
        }

        val deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (isBTEnabled() && deviceInfo.isBind) {
            val kctDFU: Boolean = Preferences.getBoolean("kct_device_dfu_state", false)
            val kctDFUAddress: String =
                Preferences.getString("kct_device_dfu_address", "")
            val currDFUAddress = deviceInfo.dfuBleAddress
            val isDFU = deviceInfo.isDFU
            Logger.debug("getFirmwareUpdate: isDFU $isDFU")
            Logger.debug("getFirmwareUpdate: kctDeviceDFU $kctDFU")
            Logger.debug("getFirmwareUpdate: kctDeviceDFUAddress $kctDFUAddress")
            Logger.debug("getFirmwareUpdate: currDFUAddress $currDFUAddress")
            //设备处于DFU状态时提示重新升级
            if ((isDFU || kctDFU) && kctDFUAddress == currDFUAddress) {
                if (!dfuDialogShown) {
                    dfuDialogShown = true
                    val startText = OSportApplication.getContext().resources.getString(R.string.start)
                    val dfuTryagain = OSportApplication.getContext().resources
                        .getString(R.string.dfu_tryagain_reminder).replace(
                            "%s", startText
                        )
                    val dfuReminderDialog = getDialog(
                        this,
                        getString(R.string.settings_firmware),
                        dfuTryagain
                    ).setPositiveText(startText)
                    setDiologColor(dfuReminderDialog)
                    // OK reopens the update screen to finish the update (UnfinishedFirmwareDialogListener).
                    val dialogRef = Ref.ObjectRef<CommonDialog>()
                    dialogRef.element = dfuReminderDialog
                    dfuReminderDialog.setOnClickBottomListener(UnfinishedFirmwareDialogListener(this, dialogRef))
                    dfuReminderDialog.show()
                }
            } else {
                if (DeviceManager2.getInstance().isConnected()) {
                    // Posts the firmware check, which this activity also receives and answers with
                    // user properties and the resource setup.
                    EventBus.getDefault().post(MessageEvent(messageType = "FIRMWARE_CHECK_VERSION_AUTO"))
                } else {
                    // Reconnects only when the app-wide foreground flag is false.
                    if (!OSportApplication.isAppForeground) {
                        Logger.debug("MainActivity 蓝牙连接状态检测！！！")
                        DeviceManager2.getInstance().connect()
                    }
                }
            }
        }

        //一天检测一次应用更新
        if (Preferences.getString("check_app_version_date", "") != DateUtils2.formatDate(Date(), "yyyy-MM-dd")) {
            EventBus.getDefault().post(MessageEvent(messageType = "check_app_update"))
        }

        // 显示联系人权限提示
        showContactsTip()
        //检查Google Play服务是否可用
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(
            this,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // Unavailable services are only logged; the service manager is initialised only on
        // SUCCESS.
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                Logger.error("Google Service 不可用")
            }
        } else {
            OSportApplication.getGoogleServiceManager().init()
        }
        // Weather sync waits 3000 ms on the main looper; its own one-minute throttle still
        // applies.
        Handler(Looper.getMainLooper())
            .postDelayed({
                syncWeather()
            }, 3000L)
        EventBus.getDefault().post(MessageEvent(messageType = "authorize_complete"))
        Logger.error("Utils.isNotificationListenerEnabled：" +  NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName))
        val isSupportContact: Boolean = Preferences.getBoolean("device_support_contact", false)
        // For watches with contact support, the notification receiver service is restarted on each
        // resume while notification access is granted.
        if (isSupportContact) {
            val notificationListenerEnable: MutableSet<String> =
                NotificationManagerCompat.getEnabledListenerPackages(this)
            if (notificationListenerEnable.contains(packageName)) {
                Logger.error("onResume()  MediaControllerService")
                startForegroundService(Intent(this, NotificationReceiverService::class.java))
            }
        }
        Logger.error("onResume()")
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    /**
     * 设置Firebase用户属性
     */
    fun setUserProperties() {
        val analytics: FirebaseAnalytics = OSportApplication.getFirebaseAnalytics()
        val deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
        val btDevice: String = OSportApplication.deviceConfig.btDevice

        val deviceType: String? = deviceInfo.deviceType
        var protoId = "0"    //protoId  默认0

        // Analytics protocol id by device type: FUNDO and OPLAYER give 0, FITCLOUD 1, CRP 2. Other
        // types keep the default 0 and log an error.
        when (deviceType) {
            "DEVICE_FUNDO" -> protoId = "0"
            "DEVICE_OPLAYER" -> protoId = "0"
            "DEVICE_FITCLOUD" -> protoId = "1"
            "DEVICE_CRP" -> protoId = "2"
            else -> Logger.error("未知设备类型")
        }

        val adapterId: String = DeviceManager2.getInstance().getAdapterId()  //adapterId
        val currVersion: String = deviceInfo.version.toString()  //当前版本

        // Device properties are sent only when a Bluetooth device name is known; the SDK level
        // below is sent on every call.
        if (btDevice.isNotEmpty()) {
            analytics.setUserProperty("btdevice", btDevice)
            analytics.setUserProperty("protoID", protoId)
            analytics.setUserProperty("adapterID", adapterId)
            analytics.setUserProperty("curVersion", currVersion)
            Logger.debug("Firebase设置用户属性 -》btdevice=$btDevice protoID=$protoId adapterId=$adapterId curVersion=$currVersion")
        }

        //上报安卓系统版本
        val systemInfoSdk: String = Build.VERSION.SDK_INT.toString()
        analytics.setUserProperty("android_sdk_level", systemInfoSdk)
    }

    /**
     * Pages come from the outer fragments list, so edits to that list plus notifyDataSetChanged
     * change the pager.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
        override fun getItemId(position: Int): Long {
            // FragmentPagerAdapter uses this id to find an existing fragment. Keying it by
            // instance hash lets a replaced page instance get a new slot.
            return fragments[position].hashCode().toLong()
        }

        override fun getItemPosition(`object`: Any): Int {
            // Every page is treated as changed on notifyDataSetChanged, forcing the pager to
            // re-read the list.
            return POSITION_NONE
        }
    }


    /**
     * Only logs the sync position and remaining packet count.
     */
    private class SyncProgressListener : OnSynchProgressListener {
        override fun onChange(position: Int, morePacketCount: Int) {
            Logger.debug("onChange: position = $position, length = $morePacketCount")
        }
    }

}
