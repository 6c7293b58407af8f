/*
 * Shows the app's settings screen in one of three layouts, chosen from the customization_ic
 * preference and the app package name: a RecyclerView of SettingItem rows, a fixed ic layout, or a
 * novel layout. initView fills the adapter, adds rows gated by remote-config flags and applies
 * theme colors. The row helpers then edit the adapter list by position, so where a row lands
 * depends on what was added before it. viewResume and EventBus messages drive
 * refreshConnectionState, refreshBattery, updateDeviceItems and checkPermissions. Account removal
 * goes through confirmWithdraw, whose listener receives clearAllData to run.
 */
package com.dradanor.orunningplus.function.main.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.health.connect.client.HealthConnectClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

import com.benda.fitpro.R
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataType
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SettingItem
import com.dradanor.orunningplus.function.connect.ConnectActivity
import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity
import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity
import com.dradanor.orunningplus.function.help.HelpActivity
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity
import com.dradanor.orunningplus.function.main.profile.activity.UserInfoActivity
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity
import com.dradanor.orunningplus.function.settings.SystemSetActivity
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.function.welcome.WelcomeActivity
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity
import com.dradanor.orunningplus.view.CommonDialog

import app.util.date.DateUtil
import app.util.LanguageManager
import app.constants.PermissionConstants
import app.util.StoragePaths
import app.device.sync.UserDataStore
import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.googlefit.GoogleFitHistory
import app.settings.listener.ConnectClickListener
import app.settings.listener.DiagnosticsClickListener
import app.settings.listener.DiagnosticsClickListenerAlt
import app.settings.listener.DisconnectDialogListener
import app.settings.listener.DismissDialogListener
import app.settings.listener.FaqDialogListener
import app.settings.listener.ResetDialogListener
import app.settings.listener.SettingItemClickListener
import app.settings.listener.SmartWatchHighlightListener
import app.settings.listener.SwitchItemChildClickListener
import app.settings.listener.WithdrawConfirmListener
import app.settings.listener.UnitFormatListener
import app.fit.core.function.main.settings.presenter.SettingsPresenter
import app.fit.core.function.main.settings.presenter.SettingsPresenterImpl
import app.fit.core.function.main.settings.presenter.SettingsView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.BluetoothFlags
import app.util.PermissionList
import app.util.PreferenceStore
import app.util.ResourceHelper

import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.fragment_settings.*

import io.realm.Realm

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

import zhy.com.highlight.HighLight

/**
 * Implements SettingsView for the presenter attached in initView. mPresenter and settingsAdapter
 * are lateinit, so any call that reaches them before initView has assigned them throws
 * UninitializedPropertyAccessException. onDetach checks isInitialized before it detaches the
 * presenter.
 */
class SettingsFragment : BaseFragment(), SettingsView {
    lateinit var mPresenter: SettingsPresenter
    lateinit var settingsAdapter: SettingsAdapter
    /**
     * Both flags are read once, when the fragment is constructed, so a later change in
     * AppCustomConfig is not seen until a new fragment is created. isAllowBrand gates the battery
     * text coloring and isHomeCard gates the solid backgrounds in initView.
     */
    private val isAllowBrand = AppCustomConfig.getInstance().isThemeColorCustom
    private val isHomeCard = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    /**
     * updateSyncTime assigns this in every branch before it formats with it, so this starting
     * pattern is not what the labels show.
     */
    private var timeFormatValue: String? = "YYYY-MM-DD"
    /**
     * Computed at construction and compared with literal package names to choose the layout.
     * checkPermissions and refreshBattery each declare a local val of the same name, which shadows
     * this field inside them.
     */
    val packageName = AppUtils.getPackageName2(ResourceHelper.getContext())
    /**
     * Holds the presenter's rows only when customization_ic is false at initView time; in the ic
     * mode it stays empty. The Google Fit lookup in initView and the camera lookup for DEVICE_2503
     * take their index from this list and then remove that index from the adapter.
     */
    private var data = mutableListOf<SettingItem>()

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun initInjector() {
    }

    override fun lazyLoadData() {
    }

    /**
     * Runs once per view creation, and the order of its steps matters. The presenter must be
     * attached before getSettingItems, and the adapter must exist before any addData. The fixed ic
     * rows go in before the report, manual and cycle rows, which are positioned against the list
     * size at that moment. Health Connect and Google Fit card visibility is decided last, from
     * remote config and the signed-in account.
     */
    override fun initView() {
        // Registration happens here as well as in onStart, and onDestroyView and onDetach
        // unregister. Because onEvent is sticky, registering delivers the most recent MessageEvent
        // at once.
        registerEventBus(this)
        val title: String =
            OSportApplication.getContext().resources.getString(R.string.main_settings)
        initToolbar(title)
        // The banner shown while no watch is bound hands its taps to ConnectClickListener, which
        // receives this fragment.
        rl_setting_disconn.setOnClickListener(ConnectClickListener(this))
        mPresenter = SettingsPresenterImpl()
        mPresenter.attachView(this)
        // customization_ic is read again at each check here and elsewhere. refreshBattery writes
        // it true for four package names, so a later read can switch modes even though the adapter
        // row layout chosen below stays as built.
        if (!PreferenceStore.getBoolean("customization_ic", false)) {
            data = mPresenter.getSettingItems(requireActivity())
        }

        // The row layout follows the same flag: item_settings in the list mode and
        // item_settings_ic in the ic mode. In the ic mode data is empty here and is filled below.
        if (!PreferenceStore.getBoolean("customization_ic", false)) {
            settingsAdapter = SettingsAdapter(R.layout.item_settings, data)
        } else {
            settingsAdapter = SettingsAdapter(R.layout.item_settings_ic, data)
        }


        // For one package name the Google Fit row is found by its localized text and removed.
        // indexOfFirst returns -1 when no row matches, and then nothing changes.
        if (packageName == "com.dradanor.gojiactive") {
            val indexRemove = data.indexOfFirst { it.itemText == getString(R.string.settings_googlefit) }
            if (indexRemove != -1) {
                settingsAdapter.remove(indexRemove)
                settingsAdapter.notifyItemChanged(indexRemove)
            }
        }

        // Taps on child views inside a row, such as switches, go to the shared
        // SwitchItemChildClickListener instance. A tap on the row itself goes to a
        // SettingItemClickListener built around this fragment.
        settingsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_settings.layoutManager = LinearLayoutManager(mActivity)
        settingsAdapter.setOnItemChildClickListener(SwitchItemChildClickListener.INSTANCE)
        settingsAdapter.setOnItemClickListener(SettingItemClickListener(this@SettingsFragment))
        rv_settings.adapter = settingsAdapter

        // In the ic mode the list is replaced by eleven fixed rows at positions 0 to 10, with
        // connectItem at 1. The footer views are removed first. refreshConnectionState later swaps
        // position 1 between connectItem and disconnectItem, so that slot must keep holding one of
        // the two.
        if (PreferenceStore.getBoolean("customization_ic", false)) {
            data.clear()
            settingsAdapter.removeAllFooterView()
            settingsAdapter.addData(0, profileItem)
            settingsAdapter.notifyItemChanged(0)
            settingsAdapter.addData(1, connectItem)
            settingsAdapter.notifyItemChanged(1)
            settingsAdapter.addData(2, smartWatchItem)
            settingsAdapter.notifyItemChanged(2)
            settingsAdapter.addData(3, activityWellnessItem)
            settingsAdapter.notifyItemChanged(3)
            settingsAdapter.addData(4, appSettingsItem)
            settingsAdapter.notifyItemChanged(4)
            settingsAdapter.addData(5, notificationItem)
            settingsAdapter.notifyItemChanged(5)
            settingsAdapter.addData(6, weatherItem)
            settingsAdapter.notifyItemChanged(6)
            settingsAdapter.addData(7, healthConnectItem)
            settingsAdapter.notifyItemChanged(7)
            settingsAdapter.addData(8, helpItem)
            settingsAdapter.notifyItemChanged(8)
            settingsAdapter.addData(9, legalItem)
            settingsAdapter.notifyItemChanged(9)
            settingsAdapter.addData(10, withdrawItem)
            settingsAdapter.notifyItemChanged(10)
        }

        // Picks the visible container. The ic mode shows the ic scroll view and wires its clicks.
        // Two listed package names show only the plain RecyclerView. Every other case wires the
        // novel clicks, shows the novel scroll view and hides the other two. refreshBattery
        // repeats this same three-way choice on each call.
        if (PreferenceStore.getBoolean("customization_ic", false)) {
            sv_settings_ic.visibility = View.VISIBLE
            setupWatchClicks()
        }else if (packageName == "com.dradanor.silvercrestwatch" ||packageName == "com.dradanor.gojiactive") {
            sv_settings_ic.visibility = View.GONE
            rv_settings.visibility = View.VISIBLE

        } else {
            setupNovelClicks()
            sv_settings_novel.visibility = View.VISIBLE
            sv_settings_ic.visibility = View.GONE
            rv_settings.visibility = View.GONE
        }

        // Any support_status other than "0", an empty value included, adds the report-problem row
        // when it is not already present. In the ic mode nothing is inserted.
        val status =
            OSportApplication.getRemoteConfig().getString("support_status")

        if (status != "0") {
            if (!settingsAdapter.data.contains(reportProblemItem)) {
                if (PreferenceStore.getBoolean("customization_ic", false)) {

                } else {
                    // size - 3 puts the row before the last three rows. With 12 rows it goes to
                    // index 9, and the rows formerly at 9, 10 and 11 move to 10, 11 and 12.
                    val index = settingsAdapter.data.size - 3
                    settingsAdapter.addData(index, this@SettingsFragment.reportProblemItem)
                    settingsAdapter.notifyItemChanged(index)
                }
            }
        }
        // Here the context package name is used instead of the packageName field. For two listed
        // names the user manual row is added, again three rows from the end. With 12 rows, the
        // report row goes to 9, the list grows to 13, and the manual row lands at 10, right after
        // it.
        var currentAppPackageName = OSportApplication.getContext().packageName

        if (currentAppPackageName == "com.dradanor.silvercrestwatch" || currentAppPackageName == "com.dradanor.silvercrest") {
            if (!settingsAdapter.data.contains(userManualItem)) {
                val index = settingsAdapter.data.size - 3
                settingsAdapter.addData(index, userManualItem)
                settingsAdapter.notifyItemChanged(index)
            }
        }



        if (settingsAdapter.data.isNotEmpty()) {
            settingsAdapter.data.forEach {
                if (it.recuseId == R.mipmap.setting_stable) {
                    val index: Int = settingsAdapter.data.indexOf(it)
                }
            }
        }

        // Sets the permission warning icon from the current grants, the Bluetooth adapter state
        // and the connection state.
        checkPermissions()

        // An empty cycle_tracking_status or "1" inserts femaleCycleItem at position 5, in either
        // mode. Any other integer leaves it out, and a non-numeric value makes toInt throw
        // NumberFormatException. In the ic mode the insert pushes notification from 5 to 6 and
        // every later row up by one.
        val getStatus =
            OSportApplication.getRemoteConfig().getString("cycle_tracking_status").also {
                if (it.isNotEmpty() && it.toInt() != 1) {
                    // feature is disabled
                } else {
                    settingsAdapter.addData(5, femaleCycleItem)
                    settingsAdapter.notifyItemChanged(5)
                    // Feature is enabled.
                }
            }

        // All theme coloring depends on a non-empty nav image color; with an empty one the views
        // keep their resource colors. Every color string here goes through AppUtils.parseColor.
        val colorCode = getnavImageColor1()
        if (colorCode != "") {
            iv_back.setColorFilter(AppUtils.parseColor(colorCode))
            rl_setting_conn.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            ll_setting_disconn_bgk.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            ll_setting_conn_ic.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            toolbar.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            rl_setting_disconn.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            tv_conn.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_conn_ic.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_last_sync.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_last_sync_ic.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            // Battery labels take the global text color only outside the branded case. That means
            // brand theming is off or the app is one of the two listed package names, and even
            // then only when the theme is not named white.
            if (isAllowBrand && packageName != "com.dradanor.silvercrestwatch" && packageName != "com.dradanor.gojiactive") {
            } else {
                //ic
                if (getThemeColor()?.themeName != "white") {
                    tv_battery?.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                    tv_battery_ic?.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                }
            }
            rl_item_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_conn_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_disconn_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_smartWatch_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_activityWellness_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_newTypeSetting_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_notification_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_weather_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_googlefit_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_help_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_newTypeSetting_legal_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))
            rl_settings_withdraw_ic?.setBackgroundColor(AppUtils.parseColor(getLightWhiteBackColor1()))

            //novel
            tv_menstruation_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_name_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_conn_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_smartWatch_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_activityWellness_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_newTypeSetting_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_notification_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_weather_novel_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_googlefit_conn_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_help_name_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_newTypeSetting_legal_name_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_withdraw_name_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_disconn_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            //common
            tv_settings_disconn.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_conn.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_smartWatch_ic_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_activityWellness_ic_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_newTypeSetting_ic_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_notification_ic_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_weather_ic_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_googlefit_conn.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_help_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_newTypeSetting_legal_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_withdraw_name.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_settings_health_connect_conn_novel.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_setting.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            // Two background colors make one left-to-right gradient, and the same GradientDrawable
            // instance is set on all three containers. Any other list size uses only the first
            // entry as a solid color.
            if (getBackGroundColorLists()?.size == 2) {
                val gradientColors = intArrayOf(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                )
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    gradientColors
                )
                rv_settings.background = gradientDrawable
                rl_setting_ic.background = gradientDrawable

                rl_setting_novel.background = gradientDrawable
            } else {
                // Only an empty string falls back to the white resource. Any other value goes
                // through Color.parseColor, which throws IllegalArgumentException on text it
                // cannot parse.
                val rvColor = getBackGroundColorLists()?.get(0)
                (rv_settings as View).setBackgroundColor(
                    if (rvColor == "" && TextUtils.isEmpty(rvColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(rvColor)
                )

                val icColor = getBackGroundColorLists()?.get(0)
                (rl_setting_ic as View).setBackgroundColor(
                    if (icColor == "" && TextUtils.isEmpty(icColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(icColor)
                )

                val novelColor = getBackGroundColorLists()?.get(0)
                (rl_setting_novel as View).setBackgroundColor(
                    if (novelColor == "" && TextUtils.isEmpty(novelColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(novelColor)
                )
            }

            // Without home-card coloring, the disconnect banner and the novel container take the
            // first background color as a solid fill. This runs after the gradient step, so with a
            // two-color list the novel container ends up solid in the first color while the other
            // two keep the gradient.
            if (!isHomeCard) {
                val disconnColor = getBackGroundColorLists()?.get(0)
                (rl_setting_disconn as View).setBackgroundColor(
                    if (disconnColor == "" && TextUtils.isEmpty(disconnColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(disconnColor)
                )
                val novelColor = getBackGroundColorLists()?.get(0)
                (rl_setting_novel as View).setBackgroundColor(
                    if (novelColor == "" && TextUtils.isEmpty(novelColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(novelColor)
                )
            }


        }
        // Health Connect support: an empty value counts as enabled, "1" enables and any other
        // integer disables. For example, "0" gives hcStatus false.
        val statusHealthConnect =
            OSportApplication.getRemoteConfig().getString("healthconnect_status")
        var hcStatus = true
        if (statusHealthConnect.isNotEmpty()) {
            hcStatus = statusHealthConnect.toInt() == 1
        }
        val googleFitStatus =
            OSportApplication.getRemoteConfig().getString("google_fit_status")
        // Google Fit needs exactly "1". Unlike the Health Connect flag, an empty value turns it
        // off.
        val gfStatus = googleFitStatus == "1"
        // Above API 33 (TIRAMISU) both Health Connect cards are hidden whatever the flag says. At
        // 33 or below they follow hcStatus.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            cv_settings_health_connect_ic.visibility = View.GONE
            cv_settings_health_connect_novel.visibility = View.GONE
        } else {
            if (hcStatus) {
                cv_settings_health_connect_ic.visibility = View.VISIBLE
                cv_settings_health_connect_novel.visibility = View.VISIBLE
            } else {
                cv_settings_health_connect_ic.visibility = View.GONE
                cv_settings_health_connect_novel.visibility = View.GONE
            }
        }

        // Throws NullPointerException if GoogleFitHistory.getInstance() returns null, before any
        // account lookup.
        Objects.requireNonNull(GoogleFitHistory.getInstance())
        // Google Fit counts as permitted when any of these data types has write access
        val fitnessOptions = listOf(
            DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_WEIGHT, DataType.TYPE_SLEEP_SEGMENT, DataType.TYPE_ACTIVITY_SEGMENT
        ).map { FitnessOptions.builder().addDataType(it, FitnessOptions.ACCESS_WRITE).build() }
        val isGoogleFitPermitted = fitnessOptions.any {
            GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(OSportApplication.getContext(), it), it)
        }
        val health_connect_flag = PreferenceStore.getBoolean("used_health_connect_flag", false)

        // Google Fit card rules: with the flag off the card is hidden, and with it on but Health
        // Connect off the card shows. With both on, it shows only when the account has write
        // access for at least one data type and used_health_connect_flag is false. Example:
        // google_fit_status "1", healthconnect_status empty, step writes granted and the flag
        // unset gives a visible card; setting the flag hides it.
        if (gfStatus) {
            if (hcStatus) {
                if (isGoogleFitPermitted && health_connect_flag == false) {
                    cv_settings_googlefit_ic.visibility = View.VISIBLE
                    cv_settings_googlefit_novel.visibility = View.VISIBLE
                } else {
                    cv_settings_googlefit_ic.visibility = View.GONE
                    cv_settings_googlefit_novel.visibility = View.GONE
                }

            } else {
                cv_settings_googlefit_ic.visibility = View.VISIBLE
                cv_settings_googlefit_novel.visibility = View.VISIBLE
            }
        } else {
            cv_settings_googlefit_ic.visibility = View.GONE
            cv_settings_googlefit_novel.visibility = View.GONE
        }
    }

    /**
     * Wires the ic layout rows. It runs from initView and again from each refreshBattery call in
     * the ic mode. Each setOnClickListener replaces the earlier listener on that view, so repeated
     * calls do not stack handlers.
     */
    private fun setupWatchClicks() {
        rl_item_ic.setOnClickListener {
            mActivity.apply {
                startTo(this, UserInfoActivity::class.java, false)
            }
        }

        // Bound means isBind is exactly true. A tap while bound only hides both novel connection
        // rows. A tap while unbound shows the novel connect row and opens ConnectActivity.
        rl_settings_conn_ic.setOnClickListener {

            if (UserDataStore.getInstance().deviceInfo.isBind == true) {
                rl_settings_conn_novel.visibility = View.GONE
                rl_settings_disconn_novel.visibility = View.GONE
            } else {
                rl_settings_conn_novel.visibility = View.VISIBLE
                rl_settings_disconn_novel.visibility = View.GONE
                mActivity.apply {
                    startTo(this, ConnectActivity::class.java, false)
                }
            }
        }


        rl_settings_disconn_ic.setOnClickListener {
            mActivity.apply {
                startTo(this, ConnectActivity::class.java, false)
            }
        }
        // Watch and activity settings need a live connection from DeviceManager2, not just a bound
        // device; otherwise a not-connected toast appears.
        rl_smartWatch_ic.setOnClickListener {
            if (DeviceManager2.getInstance().isConnected()) {
                startTo(WatchSettingsActivity::class.java)
            } else {
                showToast(getString(R.string.device_state_not_conn))
            }
        }
        rl_activityWellness_ic.setOnClickListener {
            if (DeviceManager2.getInstance().isConnected()) {
                startTo(HealthSettingsActivity::class.java)
            } else {
                showToast(getString(R.string.device_state_not_conn))
            }
        }
        rl_newTypeSetting_ic.setOnClickListener {
            startTo(ApplicationSettingsActivity::class.java)
        }
        rl_notification_ic.setOnClickListener {
            mActivity.apply {
                startTo(this, NotifiManagerActivity::class.java, false)
            }
        }
        rl_settings_weather_ic.setOnClickListener {
            mActivity.apply {
                startTo(this, WeatherSelectActivity::class.java, false)

            }
        }
        cv_settings_googlefit_ic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    startTo(GoogleFitActivity::class.java)
                } else {
                    startTo(HealthSettingsActivity::class.java)
                }
            }
        })
        // The Health Connect card opens its settings screen directly, with no provider
        // availability check, unlike healthConnectEnabledItem.
        cv_settings_health_connect_ic.setOnClickListener {
            startTo(HealthConnectSettingActivity::class.java)
        }
        sb_settings_googlefit.setOnCheckedChangeListener { _, _ ->
        }
        cv_settings_googlefit_ic.setOnClickListener {

            activity?.apply {
                startTo(this, GoogleFitActivity::class.java, false)
            }
        }
        // activity?.apply skips the navigation when the fragment is no longer attached to an
        // activity.
        rl_settings_help_ic.setOnClickListener {
            activity?.apply {
                startTo(this, HelpActivity::class.java, false)
            }
        }
        rl_newTypeSetting_legal_ic.setOnClickListener {
            startTo(LawSettingsActivity::class.java)
        }
        // Removing all data is passed as the clean lambda. confirmWithdraw only shows the dialog,
        // and WithdrawConfirmListener decides whether clean runs.
        rl_settings_withdraw_ic.setOnClickListener {
            confirmWithdraw { clearAllData() }
        }
    }

    /**
     * Wires the novel layout rows. Like setupWatchClicks, it is called from initView and from
     * refreshBattery, and each call replaces the earlier listeners.
     */
    private fun setupNovelClicks() {
        rl_name_novel.setOnClickListener {
            mActivity.apply {
                startTo(this, UserInfoActivity::class.java, false)
            }
        }

        // The menstruation and advanced rows open their screens with no connection check.
        rl_menstruation_novel.setOnClickListener {
            startTo(PhysiologyGoalsSettingActivity::class.java)
        }

        rl_settings_advanced_novel.setOnClickListener {
            startTo(SystemSetActivity::class.java)
        }


        rl_settings_conn_novel.setOnClickListener {

            mActivity.apply {
                startTo(this, ConnectActivity::class.java, false)

            }
        }

        // Disconnecting goes through a confirmation dialog. Inside this lambda, this is the
        // fragment, which DisconnectDialogListener receives along with the dialog. The same flow
        // backs disconnectItem in the list mode.
        rl_settings_disconn_novel.setOnClickListener {
            val dialog: CommonDialog = getDialog(
                mActivity,
                getString(R.string.setting_disconnected),
                getString(R.string.disconnect_dialog_message)
            )
            setDiologColor(dialog)
            dialog.setOnClickBottomListener(DisconnectDialogListener(dialog, this))
            dialog.show()
        }

        rl_smartWatch_novel.setOnClickListener {
            if (DeviceManager2.getInstance().isConnected()) {
                startTo(WatchSettingsActivity::class.java)
            } else {
                showToast(getString(R.string.device_state_not_conn))
            }
        }

        rl_activityWellness_novel.setOnClickListener {
            if (DeviceManager2.getInstance().isConnected()) {
                startTo(HealthSettingsActivity::class.java)
            } else {
                showToast(getString(R.string.device_state_not_conn))
            }
        }

        rl_newTypeSetting_novel.setOnClickListener {
            startTo(ApplicationSettingsActivity::class.java)
        }
        // Uses the device type cached in UserDataStore at the moment this runs. For DEVICE_YC the
        // notification and weather rows are hidden, though their listeners are still attached
        // below.
        if (UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_YC") {
            rl_notification_novel.visibility = View.GONE
            rl_weather_novel.visibility = View.GONE
        }
        rl_notification_novel.setOnClickListener {
            mActivity.apply {
                startTo(this, NotifiManagerActivity::class.java, false)

            }
        }
        rl_settings_weather_novel.setOnClickListener {
            mActivity.apply {
                startTo(this, WeatherSelectActivity::class.java, false)

            }
        }

        // The novel Health Connect card opens HealthConnectSettingActivity without checking
        // whether the provider is installed.
        cv_settings_health_connect_novel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startTo(HealthConnectSettingActivity::class.java)
            }

        })

        sb_settings_googlefit_novel.setOnCheckedChangeListener { _, _ ->

        }

        // The novel Google Fit card also leads to HealthConnectSettingActivity, and does nothing
        // when the fragment has no activity.
        cv_settings_googlefit_novel.setOnClickListener {
            activity?.apply {
                startTo(HealthConnectSettingActivity::class.java)
            }
        }
        rl_settings_help_novel.setOnClickListener {
            activity?.apply {
                startTo(this, HelpActivity::class.java, false)
            }
        }
        rl_newTypeSetting_legal_novel.setOnClickListener {
            startTo(LawSettingsActivity::class.java)
        }
        rl_settings_withdraw_novel.setOnClickListener {
            confirmWithdraw { clearAllData() }
        }

    }

    /**
     * Builds the withdrawal dialog and sets the localized confirm label through setPositive. The
     * dialog that call returns is the one styled, given the listener and shown. This method does
     * not invoke clean itself; WithdrawConfirmListener gets it together with the dialog and the
     * fragment.
     */
    override fun confirmWithdraw(clean: () -> Unit) {
        val dialog = getDialog(
            mActivity,
            getString(R.string.settings_withdraw),
            getString(R.string.withdraw_content),
        )
        val confirmText = OSportApplication.getContext().resources.getString(R.string.picture_confirm)
        val confirmDialog = dialog.setPositive(confirmText)
        setDiologColor(confirmDialog)
        confirmDialog.setOnClickBottomListener(
            WithdrawConfirmListener(confirmDialog, this@SettingsFragment, clean)
        )
        confirmDialog.show()
    }

    /**
     * time_format chooses the pattern: 0, 1 and 2 each have their own order, and anything else,
     * including the default 3, gives the day-first pattern. For example, with 1 the day comes
     * before the month, after the year. The preference is read once per comparison.
     */
    fun updateSyncTime() {

        if (PreferenceStore.getInt("time_format", 3) == 0) {
            timeFormatValue = "yyyy-MM-dd HH:mm"
        } else if (PreferenceStore.getInt("time_format", 3) == 1) {
            timeFormatValue = "yyyy-dd-MM HH:mm"
        } else if (PreferenceStore.getInt("time_format", 3) == 2) {
            timeFormatValue = "MM-dd-yyyy HH:mm"
        } else {
            timeFormatValue = "dd-MM-yyyy HH:mm"
        }
        // With no recorded sync date, both labels keep whatever text they had. Otherwise both get
        // the same localized prefix, a space and the formatted date.
        val syncDate = UserDataStore.getInstance().deviceInfo.syncDate
        if (syncDate != null) {
            tv_last_sync.text =
                resources.getString(R.string.last_synced) + " " + DateUtil.format2(
                    syncDate,
                    timeFormatValue
                )
            tv_last_sync_ic.text =
                resources.getString(R.string.last_synced) + " " + DateUtil.format2(
                    syncDate,
                    timeFormatValue
                )
        }
    }

    /**
     * The connection is dropped before stored data and preferences are wiped. Preferences are
     * cleared with apply(), so that write finishes asynchronously. Nothing of the wiped user and
     * watch stays in memory: the cached user and the family in use go too.
     */
    fun clearAllData() {
        AppLogger.log("执行了清除操作")
        DeviceManager2.getInstance().disconnect()
        // deleteAll inside one write transaction empties every Realm model of the default
        // instance, and close releases the instance this call opened.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()
        realm.close()
        PreferenceStore.getPrefs().edit().clear().apply()
        UserDataStore.getInstance().clearCache()
        // The current manager's listener is unregistered through the reference before that
        // reference is set to null.
        DeviceManager2.getInstance().currentManager?.unregisterListener()
        DeviceManager2.getInstance().currentManager = null
    }

    /**
     * Applies the saved language before launching. NEW_TASK with CLEAR_TASK finishes every
     * activity in the current task, so WelcomeActivity starts a fresh one and Back cannot return
     * here.
     */
    fun navigateToWelcome() {
        LanguageManager.getInstance().applyLanguage()
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Adjusts list-mode rows for the device type cached in UserDataStore. The Google Fit and Drive
     * rows are reconciled first, then rows are added per type. The add helpers skip rows already
     * present, so repeated calls from viewResume and CONNECTION_SUCCESS add each row once. Unknown
     * types only log.
     */
    fun updateDeviceItems() {
        AppLogger.log(" 定制显示效果  " + UserDataStore.getInstance().deviceInfo)
        showGoogleFitItem()
        showDriveItem()
        when (UserDataStore.getInstance().deviceInfo.deviceType) {
            "DEVICE_ZH" -> {
                addResetItem()
            }

            "DEVICE_OPLAYER" -> {
                addDialItem()
                addFirmwareItem()
                addResetItem()
            }


            "DEVICE_FITCLOUD" -> {
                addFirmwareItem()
                addResetItem()
            }

            "DEVICE_2503" -> {
                // DEVICE_2503 drops the camera row, found by its localized text in data. Nothing
                // happens when data is empty or no row matches.
                if (data.isNotEmpty()) {
                    val indexRemove = data.indexOfFirst { it.itemText == getString(R.string.settings_camera) }
                    if (indexRemove != -1) {
                        settingsAdapter.remove(indexRemove)
                        settingsAdapter.notifyItemChanged(indexRemove)
                    }
                }
            }

            "DEVICE_FUNDO" -> {
                addFirmwareItem()
                addResetItem()
                AppLogger.log("蓝牙消息  showOTAItem DEVICE_FUNDO")
            }

            "DEVICE_CRP" -> {
                addFirmwareItem()
                addResetItem()
            }

            else -> {
                AppLogger.log("showCoustomView: 设备类型未知")
            }
        }
    }

    /**
     * The rows are built when the fragment is constructed, so their titles are fixed in the
     * language active then. The helpers and refreshConnectionState find these instances again by
     * equality and position. Each lambda runs when its row is tapped.
     */
    private val femaleCycleItem = SettingItem(
        R.mipmap.female_cycle,
        ResourceHelper.getString(R.string.settings_zennoVia), false
    ) {
        startTo(PhysiologyGoalsSettingActivity::class.java)
    }

    /**
     * refreshConnectionState swaps this row in for connectItem while a watch is bound. A tap shows
     * the disconnect confirmation dialog, handled by DisconnectDialogListener.
     */
    private val disconnectItem =
        SettingItem(
            R.mipmap.today_connect,
            ResourceHelper.getString(R.string.settings_disconn), false
        ) {
            val dialog: CommonDialog = getDialog(mActivity, getString(R.string.setting_disconnected),
                getString(R.string.disconnect_dialog_message))
            setDiologColor(dialog)
            dialog.setOnClickBottomListener(DisconnectDialogListener(dialog, this))
            dialog.show()
        }

    /**
     * Opens the connect screen only while DeviceManager2 reports no connection; a tap while
     * connected does nothing.
     */
    private val connectItem =
        SettingItem(
            R.mipmap.today_connect,
            ResourceHelper.getString(R.string.settings_conn), false
        ) {
            if (!DeviceManager2.getInstance().isConnected()) {
                startTo(ConnectActivity::class.java)
            }

        }

    /**
     * oplayer_device_dial_version equal to 1 picks DialSelectActivity, and any other value, the
     * default 0 included, picks ClockFaceActivity. Both go through startToNeedConnection.
     */
    private val clockFaceItem =
        SettingItem(
            R.mipmap.today_clockface_selected,
            ResourceHelper.getString(R.string.main_clock_face), false
        ) {
            if (PreferenceStore.getInt("oplayer_device_dial_version", 0) == 1) {
                startToNeedConnection(DialSelectActivity::class.java)
            } else {
                startToNeedConnection(ClockFaceActivity::class.java)
            }
        }

    private val appSettingsItem =
        SettingItem(
            R.mipmap.settings_advanced_settings,
            ResourceHelper.getString(R.string.newTypeSetting_app), false
        ) { startTo(ApplicationSettingsActivity::class.java) }

    private val profileItem =
        SettingItem(
            R.mipmap.my_profile_name,
            ResourceHelper.getString(R.string.settings_profile), false
        ) {
            mActivity.apply {
                startTo(this, UserInfoActivity::class.java, false)
            }
        }

    /**
     * Both device settings rows go through startToNeedConnection rather than the direct startTo.
     */
    private val smartWatchItem =
        SettingItem(
            R.mipmap.settings_smartwatchsettings,
            ResourceHelper.getString(R.string.newTypeSetting_smartWatch), false
        ) {
            startToNeedConnection(WatchSettingsActivity::class.java)
        }
    private val activityWellnessItem =
        SettingItem(
            R.mipmap.settings_activity,
            ResourceHelper.getString(R.string.newTypeSetting_activityWellness), false
        ) {
            startToNeedConnection(HealthSettingsActivity::class.java)
        }
    private val weatherItem =
        SettingItem(
            R.mipmap.settings_weather,
            ResourceHelper.getString(R.string.settings_weather), false
        ) {
            mActivity.apply {
                startTo(this, WeatherSelectActivity::class.java, false)
            }
        }

    private val notificationItem =
        SettingItem(
            R.mipmap.settings_notification,
            ResourceHelper.getString(R.string.settings_notifi), false
        ) {
            mActivity.apply {
                startTo(this, NotifiManagerActivity::class.java, false)
            }
        }

    /**
     * googleFitItem, healthConnectEnabledItem and healthConnectItem share the
     * settings_health_connect icon and a fixed English title. showGoogleFitItem and the Google Fit
     * events find the slot by that icon and swap between the first two.
     */
    private val googleFitItem =
        SettingItem(
            R.mipmap.settings_health_connect,
            "Health Connect", false, false
        ) {
            mActivity.apply {
                startTo(this, GoogleFitActivity::class.java, false)

            }
        }

    /**
     * When the Health Connect provider is not available, a single-button reminder explains how to
     * install it, and DismissDialogListener closes it. Otherwise the Health Connect settings
     * screen opens.
     */
    private val healthConnectEnabledItem =
        SettingItem(
            R.mipmap.settings_health_connect,
            "Health Connect", false, false
        ) {
            if (HealthConnectClient.isProviderAvailable(OSportApplication.getContext())) {
                mActivity.apply {
                    startTo(this, HealthConnectSettingActivity::class.java, false)
                }
            } else {
                val dialog: CommonDialog = getDialog(mActivity,
                    getString(R.string.reminder),
                    getString(R.string.health_connect_install_tip))
                val confirmText = OSportApplication.getContext().resources.getString(R.string.ok)
                val confirmDialog = dialog.setPositive(confirmText).setSingle(true)
                setDiologColor(confirmDialog)
                confirmDialog.setOnClickBottomListener(DismissDialogListener(confirmDialog))
                confirmDialog.setSingle(true)
                confirmDialog.show()
            }
        }

    /**
     * The last argument is read from GOOGLE_FIT_IS_OPEN once, at construction. In the ic mode this
     * row sits at position 7, or 8 after the cycle row is inserted. There showGoogleFitItem can
     * remove it or replace it with one of the other two rows.
     */
    private val healthConnectItem =
        SettingItem(
            R.mipmap.settings_health_connect,
            "Health Connect", false,
            PreferenceStore.getBoolean("GOOGLE_FIT_IS_OPEN", false)
        ) {
            mActivity.apply {
                startTo(this, HealthSettingsActivity::class.java, false)

            }
        }

    private val helpItem =
        SettingItem(
            R.mipmap.settings_help,
            ResourceHelper.getString(R.string.settings_help), false
        ) {
            mActivity.apply {
                startTo(this, HelpActivity::class.java, false)
            }
        }


    private val legalItem =
        SettingItem(
            R.mipmap.settings_legal,
            ResourceHelper.getString(R.string.newTypeSetting_legal), false
        ) {
            mActivity.apply {
                startTo(this, LawSettingsActivity::class.java, false)
            }
        }

    private val withdrawItem =
        SettingItem(
            R.mipmap.settings_withdraw,
            ResourceHelper.getString(R.string.settings_withdraw), false
        ) {
            confirmWithdraw { clearAllData() }
        }

    /**
     * Reset requires a live connection; otherwise a toast appears. Confirmation goes through
     * ResetDialogListener.
     */
    private val resetItem =
        SettingItem(
            R.mipmap.settings_reset,
            ResourceHelper.getString(R.string.settings_reset), false
        ) {
            if (!DeviceManager2.getInstance().isConnected()) {
                showToast(OSportApplication.getContext().resources.getString(R.string.device_state_not_conn))
            } else {
                val dialog: CommonDialog = getDialog(mActivity, getString(R.string.settings_reset),
                    getString(R.string.reset_dialog_message))
                setDiologColor(dialog)
                dialog.setOnClickBottomListener(ResetDialogListener(dialog))
                dialog.show()
            }
        }

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, which is treated like
     * Bluetooth off and gives the bluetooth_tip toast. When kct_device_dfu_state is true, the
     * firmware screen opens directly with IsUnfinished set, skipping the connection requirement of
     * the normal path.
     */
    private val firmwareItem =
        SettingItem(
            R.mipmap.settings_firmware,
            ResourceHelper.getString(R.string.settings_firmware), false
        ) {
            val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null && adapter.isEnabled) {
                if (PreferenceStore.getBoolean("kct_device_dfu_state", false)) {
                    val it = Intent(activity, FirmwareUpdateActivity::class.java)
                    it.putExtra("IsUnfinished", true)
                    startActivity(it)
                } else {
                    startToNeedConnection(FirmwareUpdateActivity::class.java)
                }
            } else {
                showToast(OSportApplication.getContext().resources.getString(R.string.bluetooth_tip))
            }
        }

    /**
     * Shows a single-button reminder; FaqDialogListener receives the dialog and the fragment.
     */
    private val reportProblemItem: SettingItem =
        SettingItem(
            R.mipmap.settings_report_problem,
            ResourceHelper.getString(R.string.help_reportproblem), false

        ) {
                val dialog: CommonDialog =
                    getDialog(
                        mActivity,
                        getString(R.string.reminder),
                        getString(R.string.report_faq_tip),
                    )
                setDiologColor(dialog)
                dialog.setOnClickBottomListener(FaqDialogListener(dialog, this@SettingsFragment))
                dialog.setSingle(true)
                dialog.show()

        }

    /**
     * The manual page address comes from the usermanual_url remote value through
     * AppUtils.buildUrl. The title extra uses the same localized string as the row.
     */
    private val userManualItem: SettingItem =
        SettingItem(
            R.mipmap.device_user_manual,
            ResourceHelper.getString(R.string.settings_manual), false
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(
                StoragePaths.extraUrlKey,
                AppUtils.buildUrl(
                    OSportApplication.getRemoteConfig().getString("usermanual_url"),
                    false
                )
            )
            intent.putExtra(
                "activity_action_title",
                OSportApplication.getContext().resources.getString(R.string.settings_manual)
            )
            startActivity(intent)
        }

    /**
     * Outside the ic mode, adds the clock-face row once, at position 4. If device_support_dial is
     * true the row is eligible outright; otherwise a bit of oplayer_device_function decides.
     */
    private fun addDialItem() {
        val function = PreferenceStore.getInt("oplayer_device_function", 0)
        var vis_dial_flag = true
        if (!PreferenceStore.getBoolean(
                "device_support_dial",
                false
            )
        ) {
            // Infix shr and and bind tighter than ==, so this reads ((function shr 7) and 1) == 0.
            // For example, 128 gives 1 and keeps the row, while 127 gives 0 and hides it.
            if (function shr 7 and 1 == 0) {
                vis_dial_flag = false
            }
        }
        if (!settingsAdapter.data.contains(clockFaceItem) && vis_dial_flag && !PreferenceStore
                .getBoolean("customization_ic", false) ) {
            settingsAdapter.addData(4, clockFaceItem)
            settingsAdapter.notifyItemChanged(4)
        }
    }

    /**
     * A google_drive_status of "1" keeps the Drive row, and any other value, empty included,
     * removes it if present. This method only removes and never adds. When several rows share the
     * icon, the last one is taken.
     */
    private fun showDriveItem() {
        val status = OSportApplication.getRemoteConfig().getString("google_drive_status")

        val enable = status == "1"
        val items = settingsAdapter.data
        if (items.isNotEmpty()) {
            var indexRemove = -1
            items.forEach {
                if (it.recuseId == R.mipmap.settings_drive) {
                    indexRemove = items.indexOf(it)
                }
            }
            if (indexRemove != -1) {
                if (!enable) {
                    settingsAdapter.remove(indexRemove)
                    settingsAdapter.notifyItemChanged(indexRemove)
                }
            }
        }
    }

    /**
     * Finds the last row with the Health Connect icon. If unsupported, the row is removed. If
     * supported, it is swapped for healthConnectEnabledItem when GOOGLE_FIT_IS_OPEN is true, or
     * for googleFitItem otherwise, and only when the slot holds a different row. Example: in the
     * ic mode with the preference false, slot 7 holding healthConnectItem is replaced at 7 by
     * googleFitItem.
     */
    private fun showGoogleFitItem() {
        val items = settingsAdapter.data
        if (items.isNotEmpty()) {
            var indexRemove = -1
            items.forEach {
                if (it.recuseId == R.mipmap.settings_health_connect) {
                    indexRemove = items.indexOf(it)
                }
            }
            val status =
                OSportApplication.getRemoteConfig().getString("healthconnect_status")
            // an empty remote value counts as supported
            val support = !(status.isNotEmpty() && status.toInt() != 1)

            AppLogger.log("showGoogleFitItem: support = $support, index = $indexRemove")
            if (indexRemove != -1) {
                if (!support) {
                    settingsAdapter.remove(indexRemove)
                } else {
                    if(PreferenceStore.getBoolean("GOOGLE_FIT_IS_OPEN", false)){
                        if (items[indexRemove] != healthConnectEnabledItem){
                            settingsAdapter.remove(indexRemove)
                            settingsAdapter.addData(indexRemove, healthConnectEnabledItem)
                            settingsAdapter.notifyItemChanged(indexRemove)
                        }
                    }else{
                        if (items[indexRemove] != googleFitItem){
                            settingsAdapter.remove(indexRemove)
                            settingsAdapter.addData(indexRemove, googleFitItem)
                            settingsAdapter.notifyItemChanged(indexRemove)
                        }
                    }
                }
            }
        }
    }

    /**
     * Outside the ic mode, adds the firmware row once, five rows from the end. With 14 rows it
     * goes to 9. When addResetItem follows, the list has 15 rows and reset goes to 10, right after
     * firmware.
     */
    private fun addFirmwareItem() {
        if (!settingsAdapter.data.contains(firmwareItem)) {
            if (PreferenceStore.getBoolean("customization_ic", false)) {

            } else {
                val index = settingsAdapter.data.size - 5
                settingsAdapter.addData(index, firmwareItem)
                settingsAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Same placement rule as addFirmwareItem: five rows from the end, added once, and not in the
     * ic mode.
     */
    private fun addResetItem() {
        if (!settingsAdapter.data.contains(resetItem)) {
            if (PreferenceStore.getBoolean("customization_ic", false)) {

            } else {
                val index = settingsAdapter.data.size - 5
                settingsAdapter.addData(index, resetItem)
                settingsAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Builds the permission list, records each grant and sets the warning icon. When connected,
     * the list is the base set plus version-specific entries and PermissionList. When not
     * connected, it is rebuilt from scan, fine location and the Bluetooth permission, and cleared
     * again if bleName is empty. At most one entry from the BluetoothFlags chain is then added.
     * Example: disconnected, empty bleName and readMediaImages false leave only READ_MEDIA_IMAGES.
     */
    private fun checkPermissions() {
        // 定义最小权限
        val minPermissions = PermissionConstants.basePermissions.toMutableList()
        // 添加必要权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // FOREGROUND_SERVICE is added from API 28 (P); ANSWER_PHONE_CALLS is added on every
            // level.
            minPermissions.add(Manifest.permission.FOREGROUND_SERVICE)

        }
        minPermissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            minPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
        }


        // From API 33 the media-image and notification permissions take the place of the two
        // external-storage ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            minPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            minPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            minPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            minPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)


        }

        // For the brand compared here, a list holding only WRITE_EXTERNAL_STORAGE is emptied.
        if (Build.BRAND == "samsung") {
            if (minPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && minPermissions.size == 1) {
                minPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Without a connection, everything gathered so far is dropped and the Bluetooth entries
        // below are added back. When connected, BLUETOOTH_SCAN appears twice on API 31 and up, and
        // duplicates are simply checked twice in the loop below.
        if (!DeviceManager2.getInstance().isConnected()) {
            minPermissions.clear()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            minPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        minPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // API 30 (R) and below use BLUETOOTH; later levels use BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            minPermissions.add(Manifest.permission.BLUETOOTH)
        } else {
            minPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }


        // 如果设备未连接且没有设备名称，则清空权限列表
        if (!DeviceManager2.getInstance().isConnected()) {
            if (UserDataStore.getInstance().deviceInfo.bleName == "") minPermissions.clear()
        }

        // 根据设备连接状态动态添加权限
        if (DeviceManager2.getInstance().isConnected()) {
            // A connected device adds PermissionList's set on top of everything gathered above.
            minPermissions.addAll(PermissionList.getPermissions())
        } else {

            // 在设备未连接时判断是否已授权，如果已授权则不添加权限
            val permissionsToCheck = mutableListOf<String>()

            // 检查哪些权限需要申请
            if (!BluetoothFlags.readMediaImages) {
                // The else-if chain adds only the first unset flag, in this order: media images,
                // external storage, Bluetooth, Bluetooth connect. With every flag set, nothing is
                // added.
                permissionsToCheck.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else if (!BluetoothFlags.externalStorageGranted) {
                permissionsToCheck.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else if (!BluetoothFlags.bluetoothGranted) {
                permissionsToCheck.add(Manifest.permission.BLUETOOTH)
            } else if (!BluetoothFlags.bluetoothConnectGranted) {
                permissionsToCheck.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            // 将未授权的权限添加到最终的权限列表中
            minPermissions.addAll(permissionsToCheck)
        }

        // Any denied permission, storage or not, clears hasStorageAccess. Each permission is
        // recorded through saveUngrantedPermission or saveGrantPermission.
        var hasStorageAccess = true
        for (perm in minPermissions) {
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    perm
                ) == PackageManager.PERMISSION_DENIED
            ) {
                saveUngrantedPermission(perm)
                hasStorageAccess = false
            } else {
                saveGrantPermission(perm)
            }
        }

        var hasNotificationPermission: Boolean
        val packageName = mActivity.packageName
        val pm =
            mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The battery-optimization exemption and the notification listener are read from the
        // system. A missing enabled_notification_listeners value counts as not enabled.
        var ignorePerm = pm.isIgnoringBatteryOptimizations(packageName)

        hasNotificationPermission = Settings.Secure.getString(mActivity.contentResolver, "enabled_notification_listeners")?.contains(StoragePaths.notificationServiceName) ?: false

        // With no connection, both checks count as passed, so only the Bluetooth state and the
        // listed permissions decide.
        if (!DeviceManager2.getInstance().isConnected()) {
            ignorePerm = true
            hasNotificationPermission = true
        }
        // This method only ever sets the flag to true; it does not clear it.
        if (hasNotificationPermission) {
            BluetoothFlags.notificationListenerEnabled = true
        }

        // The icon stays hidden only when an adapter exists and is on and all three checks pass.
        // For example, Bluetooth being off is enough to show it.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // 最终判断权限状态
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled && hasStorageAccess && ignorePerm && hasNotificationPermission) {
            updatePermissionIcon(false)
        } else {
            updatePermissionIcon(true)
        }
    }

    /**
     * Both icons are hidden first. When permissions are missing, the icon for the current mode is
     * shown with its diagnostics listener. The ?. calls skip views absent from the current layout.
     */
    fun updatePermissionIcon(permissionsMissing: Boolean) {
        // 隐藏所有相关视图
        img_setting_permission?.visibility = View.GONE
        img_setting_permission_ic?.visibility = View.GONE

        // 根据权限状态进行操作
        if (permissionsMissing) {
            // 权限缺失，显示相应的权限图标并设置点击事件
            if (PreferenceStore.getBoolean("customization_ic", false)) {
                img_setting_permission_ic?.visibility = View.VISIBLE
                img_setting_permission_ic
                    ?.setOnClickListener(DiagnosticsClickListenerAlt(this))
            } else {
                img_setting_permission?.visibility = View.VISIBLE
                img_setting_permission
                    ?.setOnClickListener(DiagnosticsClickListener(this))
            }
        } else {
            // 权限正常，隐藏权限图标
            if (PreferenceStore.getBoolean("customization_ic", false)) {
                img_setting_permission_ic?.visibility = View.GONE
            } else {
                img_setting_permission?.visibility = View.GONE
            }

        }

        // 闪烁权限图标
        AppUtils.blinkView(img_setting_permission, permissionsMissing)
        // Both icons are driven by the same flag whatever the mode.
        AppUtils.blinkView(img_setting_permission_ic, permissionsMissing)
    }

    /**
     * Returns early while the banners are unavailable, for example after the view is destroyed.
     * Bound (isBind exactly true) shows the connected header and name, refreshes the battery, and
     * puts disconnectItem at position 2 in the list mode or 1 in the ic mode. Unbound shows the
     * connect banner and puts connectItem back at those positions.
     */
    fun refreshConnectionState() {
        rl_setting_disconn ?: return
        rl_setting_conn ?: return

        val actualList = settingsAdapter.data

        // 获取当前设备信息
        if (UserDataStore.getInstance().deviceInfo.isBind == true) {
            rl_setting_disconn.visibility = View.GONE

            // 根据 customization_ic 变更 UI 显示
            if (PreferenceStore.getBoolean("customization_ic", false)) {
                ll_setting_conn_ic.visibility = View.VISIBLE
                ll_setting_disconn.visibility = View.GONE
            } else if (packageName == "com.dradanor.silvercrestwatch" || packageName == "com.dradanor.gojiactive") {
                rl_setting_conn.visibility = View.VISIBLE
                sv_settings_novel.visibility = View.GONE
            } else {
                rl_settings_conn_novel.visibility = View.VISIBLE
                rl_settings_disconn_novel.visibility = View.GONE
            }

            // 刷新电池信息
            refreshBattery()

            // 更新设备名称
            tv_conn.text = UserDataStore.getInstance().deviceInfo.bleName
            tv_conn_ic.text = UserDataStore.getInstance().deviceInfo.bleName

            // 替换适配器数据
            if (PreferenceStore.getBoolean("customization_ic", false)) {
                // In the ic mode the swap happens only when position 1 holds connectItem, so a
                // list with another row there is left alone.
                if (actualList[1] != disconnectItem && actualList[1] == connectItem) {
                    settingsAdapter.remove(1)
                    settingsAdapter.addData(1, disconnectItem)
                    settingsAdapter.notifyItemChanged(1)
                }
            }
            if (actualList.isNotEmpty()) {
                if (!PreferenceStore.getBoolean("customization_ic", false)) {
                    // The list mode expects the connection row at position 2, so whatever sits
                    // there is replaced by disconnectItem.
                    if (actualList[2] != disconnectItem) {
                        settingsAdapter.remove(2)
                        settingsAdapter.addData(2, disconnectItem)
                        settingsAdapter.notifyItemChanged(2)
                    }
                }
            }

            // 根据设备连接状态设置图标
            if (DeviceManager2.getInstance().isConnected()) {
                // The icon reflects the live link, not the binding: a bound watch that is not
                // connected shows today_disconnect.
                val drawableStart = ContextCompat.getDrawable(
                    OSportApplication.getContext(),
                    R.mipmap.connect
                )
                tv_conn.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
                tv_conn_ic.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
            } else {
                val drawableStart = ContextCompat.getDrawable(
                    OSportApplication.getContext(),
                    R.mipmap.today_disconnect
                )
                tv_conn.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
                tv_conn_ic.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
            }

            // 设置其他视图的可见性
            cv_settings_disconn_ic.visibility = View.VISIBLE
            cv_settings_conn_ic.visibility = View.GONE
            rl_settings_conn_novel.visibility = View.GONE
            rl_settings_disconn_novel.visibility = View.VISIBLE

        } else {
            cv_settings_disconn_ic.visibility = View.GONE
            cv_settings_conn_ic.visibility = View.VISIBLE
            rl_settings_conn_novel.visibility = View.VISIBLE
            rl_setting_disconn.visibility = View.VISIBLE

            // 根据 customization_ic 变更 UI 显示
            if (PreferenceStore.getBoolean("customization_ic", false)) {
                ll_setting_disconn.visibility = View.VISIBLE
                ll_setting_conn_ic.visibility = View.GONE
            } else if (packageName == "com.dradanor.silvercrestwatch" || packageName == "com.dradanor.gojiactive") {
                rl_setting_conn.visibility = View.GONE
            } else {
                rl_settings_disconn_novel.visibility = View.GONE
                rl_settings_conn_novel.visibility = View.VISIBLE
            }
            // After the mode branch, the novel disconnect row is hidden in every unbound case.
            rl_settings_disconn_novel.visibility = View.GONE

            // 替换适配器数据
            if (actualList.isNotEmpty()) {
                if (!PreferenceStore.getBoolean("customization_ic", false)) {
                    // Whatever occupies position 2 in the list mode is replaced by connectItem.
                    if (actualList[2] != connectItem) {
                        settingsAdapter.remove(2)
                        settingsAdapter.addData(2, connectItem)
                        settingsAdapter.notifyItemChanged(2)
                    }
                }
            }

            // 将 actualList[1] 从 disconnectItem 替换为 connectItem
            if (actualList.isNotEmpty()) {
                if (PreferenceStore.getBoolean("customization_ic", false)) {
                    if (actualList[1] != connectItem) {
                        if (actualList[1] == disconnectItem) {
                            settingsAdapter.remove(1)
                            settingsAdapter.addData(1, connectItem)
                            settingsAdapter.notifyItemChanged(1)
                        }
                    }
                }
            }
        }
    }

    /**
     * For four package names, customization_ic is stored as true before it is read, so those apps
     * switch to the ic layout from the first call. The layout choice from initView is then redone,
     * and the battery row and sync time are refreshed.
     */
    fun refreshBattery() {

        val battery = UserDataStore.getInstance().deviceInfo.battery
        val packageNameVal = AppUtils.getPackageName2(ResourceHelper.getContext())
        if (packageNameVal == "com.intercity.lipsysmart") {
            PreferenceStore.putValue("customization_ic", true)
        } else if (packageNameVal == "com.intercity.missguidedsmart") {
            PreferenceStore.putValue("customization_ic", true)
        } else if (packageNameVal == "com.intercity.benchsmart") {
            PreferenceStore.putValue("customization_ic", true)
        } else if (packageNameVal == "com.intercity.benshermansmart") {
            PreferenceStore.putValue("customization_ic", true)
        }
        // With the battery label gone, for example after the view is destroyed, the method stops
        // before any layout or sync-time work.
        tv_battery ?: return
        if (PreferenceStore.getBoolean("customization_ic", false)) {
            sv_settings_ic.visibility = View.VISIBLE
            setupWatchClicks()
        } else if (packageName == "com.dradanor.silvercrestwatch" || packageName == "com.dradanor.gojiactive") {
            sv_settings_ic.visibility = View.GONE
            rv_settings.visibility = View.VISIBLE

        } else {
            val getStatus = OSportApplication.getRemoteConfig().getString("cycle_tracking_status").also {
                if (it.isNotEmpty()) {
                    it.toInt()
                }
            }
            setupNovelClicks()
            sv_settings_novel.visibility = View.VISIBLE
            sv_settings_ic.visibility = View.GONE
            rv_settings.visibility = View.GONE
        }
        // Below 5 gives battery_0, below 20 battery_20, below 40 battery_40, below 60 battery_60,
        // below 80 battery_80, and anything else battery_100. Example: 37 gives battery_40 and 80
        // gives battery_100. A null battery leaves both labels unchanged, but the sync time is
        // still updated.
        battery?.let {
            val batteryPercentage = it.toInt()
            tv_battery?.text = "$batteryPercentage %"
            tv_battery_ic?.text = "$batteryPercentage %"
            val drawable = when {
                batteryPercentage < 5 -> ResourceHelper.getDrawable(R.mipmap.battery_0)

                batteryPercentage < 20 -> ResourceHelper.getDrawable(R.mipmap.battery_20)

                batteryPercentage < 40 -> ResourceHelper.getDrawable(R.mipmap.battery_40)

                batteryPercentage < 60 -> ResourceHelper.getDrawable(R.mipmap.battery_60)

                batteryPercentage < 80 -> ResourceHelper.getDrawable(R.mipmap.battery_80)

                else -> ResourceHelper.getDrawable(R.mipmap.battery_100)

            }
            // One drawable object is tinted and set on both labels, and the last setTint wins,
            // even one applied after it is set. The order is black first, then the global text
            // color for one package with a non-white theme, then the nav image color when it is
            // set and the theme is not white.
            drawable?.setTint(ResourceHelper.getColor(R.color.black))
            val packageName = AppUtils.getPackageName2(ResourceHelper.getContext())
            if (getThemeColor()?.themeName != "white" && packageName == "com.dradanor.gojiactive"){
                drawable?.setTint(AppUtils.parseColor(getglobalTextColor1()))
            }
            tv_battery?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            tv_battery_ic?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            if (getnavImageColor1() != ""){
                if (getThemeColor()?.themeName != "white" ){
                    drawable?.setTint(AppUtils.parseColor(getnavImageColor1()))
                }
            }
        }
        updateSyncTime()
    }

    /**
     * EventBus is released when the view goes; onStart registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus(this)
    }

    /**
     * Unregisters again, and detaches the presenter only if initView created it.
     */
    override fun onDetach() {
        super.onDetach()
        unRegisterEventBus(this)
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }
    }

    /**
     * Only logs when the iv_known view, looked up in the host activity, is tapped. The lookup
     * gives null when that view is not in the activity layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.findViewById<TextView>(R.id.iv_known)?.setOnClickListener {
            AppLogger.log("EVENT_CHANGE_UNIT_FORMAT22")
        }
    }

    /**
     * Sticky subscription on the main thread: registering delivers the latest posted MessageEvent
     * immediately, so each onStart can replay the last event. Handlers are chosen by messageType.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.messageType) {
            "DIAL_KCT_SUPPORT", "DIAL_CRP_SUPPORT" -> addDialItem()

            "BLUETOOTH_MESSAGE" -> {
                // Every Bluetooth message refreshes the connection UI; only the CONNECTION_SUCCESS
                // payload also updates the device-specific rows.
                refreshConnectionState()
                if (event.message != null) {
                    if (event.message as String == "CONNECTION_SUCCESS") {
                        updateDeviceItems()
                    }
                }
            }

            "UPDATE_TYPE_BATTERY" -> refreshBattery()
            "BLUETOOTH_NOT_CONNECT" -> showToast(getString(R.string.device_state_not_conn))

            "GOOGLEFIT_AUTHORIZE_FAILED", "GOOGLEFIT_AUTHORIZE_SUCCESS" -> {
                // Unlike showGoogleFitItem, this ignores healthconnect_status. The slot is rebuilt
                // unless it already holds healthConnectEnabledItem, and GOOGLE_FIT_IS_OPEN chooses
                // the new row. A slot that already holds googleFitItem is removed and added again.
                val items = settingsAdapter.data
                if (items.isNotEmpty()) {
                    var indexRemove = -1
                    items.forEach {
                        if (it.recuseId == R.mipmap.settings_health_connect) {
                            indexRemove = items.indexOf(it)
                        }
                    }
                    if (indexRemove != -1 && items[indexRemove] != healthConnectEnabledItem){
                        settingsAdapter.remove(indexRemove)
                        if(PreferenceStore.getBoolean("GOOGLE_FIT_IS_OPEN", false)){
                            settingsAdapter.addData(indexRemove, healthConnectEnabledItem)
                        }else{
                            settingsAdapter.addData(indexRemove, googleFitItem)
                        }
                        settingsAdapter.notifyItemChanged(indexRemove)
                    }
                }
            }
            "authorize_complete", "bluetooth_enabled_change" -> {
                // Both grant results and Bluetooth toggles re-run the permission check, which
                // updates the icon.
                checkPermissions()
            }
            "FIRMWARE_NEW_VERSION_AVAILABLE",
            "FIRMWARE_NO_NEW_VERSION" -> {
                // Either firmware result adds the firmware row when it is missing; in the ic mode
                // nothing is added.
                addFirmwareItem()
            }
            "1" -> {
                // Message type "1" rebinds every row whose title equals the localized firmware
                // label, by position.
                val items = settingsAdapter.data as List<SettingItem>
                for (i in items.indices) {
                    val item = items[i]
                    AppLogger.log("item 标题 -》" + item.itemText + " 下标：" + i)
                    if (item.itemText ==
                        OSportApplication.getContext().resources.getString(R.string.settings_firmware)
                    ) {
                        settingsAdapter.notifyItemChanged(i)
                    }
                }
            }
            "event_change_unit_format" -> {
                // A changed format setting re-renders both sync labels.
                updateSyncTime()
                AppLogger.log("EVENT_CHANGE_UNIT_FORMAT")
            }
            "sport_push_first_dialog" -> {

                // Builds a HighLight guide that removes itself and intercepts touches. Its layout
                // and click messages carry SmartWatchHighlightListener and
                // UnitFormatListener.INSTANCE. The Ref is filled only after the listener receives
                // it, so the listener reaches the guide through dialogRef.element.
                val dialogRef = Ref.ObjectRef<HighLight>()
                val guideDialog = HighLight(requireActivity())
                guideDialog.autoRemove = true
                guideDialog.intercept = true
                guideDialog.mLayoutMessage = guideDialog.mListenerHandler.obtainMessage(68, SmartWatchHighlightListener(dialogRef))
                guideDialog.mClickMessage = guideDialog.mListenerHandler.obtainMessage(64, UnitFormatListener.INSTANCE)
                dialogRef.element = guideDialog

                // iv_known is looked up under the activity content root and only logs when tapped.
                val infoKnown = activity?.findViewById<View>(android.R.id.content)
                val tvKnown = infoKnown?.findViewById<TextView>(R.id.iv_known)
                tvKnown?.setOnClickListener {
                    AppLogger.log("EVENT_CHANGE_UNIT_FORMAT22")

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers on each start, pairing with the unregister in onDestroyView.
        registerEventBus(this)

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Resume order: connection state first, which also refreshes the battery when bound, then the
     * battery, the device rows and the permissions.
     */
    override fun viewResume() {
        refreshConnectionState()
        refreshBattery()
        updateDeviceItems()
        checkPermissions()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
