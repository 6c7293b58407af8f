/*
 * Lists the permissions and device settings the app still lacks, and rebuilds that list each time
 * the screen resumes. onResume gathers candidate permissions for the running Android version and
 * adds or removes marker entries for Bluetooth off, notifications, location mode off and battery
 * optimisation. It then checks each candidate and hands a copy of mUnauthorizedPermissions to the
 * adapter, whose listener is a DiagnosticsSettingPresenter set in initData. The public methods
 * request permissions through PermissionX or open system pages, and returning from those pages
 * triggers onResume again. The EventBus subscription, registered in initView and removed in
 * onDestroy, reveals the firmware row.
 */
package com.dradanor.orunningplus.function.diagnosticsSetting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.constants.PermissionConstants
import app.diagnostics.DiagnosticsFirmwareClickListener
import app.diagnostics.permission.DiagnosticsSettingPresenter
import app.diagnostics.permission.PermissionDeniedListener
import app.diagnostics.permission.PermissionGrantedListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.BluetoothFlags
import app.util.PermissionList
import app.util.AppUtils
import app.event.MessageEvent
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_diagnostics_setting.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe : 权限列表
 */
class DiagnosticsSettingActivity : BaseActivity() {

    /**
     * Persists across resumes, so each check adds or removes only its own entry instead of
     * rebuilding from scratch. Holds real permission names and marker names (BLUETOOTH, the
     * LOCATION group, ACCESS_NOTIFICATION_POLICY, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) that stand
     * for switched-off settings.
     */
    private val mUnauthorizedPermissions: MutableList<String> = java.util.ArrayList()

    /**
     * Set in initData; onResume dereferences it, so initData must run before the first onResume.
     */
    lateinit var diagnosticsSettingAdapter: DiagnosticsSettingAdapter

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initInfo() {

    }

    /**
     * Shows a reminder dialog with the given message and cancel and go-to-settings buttons. The
     * dialog is stored in a Ref.ObjectRef so the click listener, built after the assignment, can
     * dismiss the same instance.
     */
    fun showSettingDialog(message: String) {
        val reminder = OSportApplication.getContext().resources.getString(R.string.reminder)
        val dialogRef = Ref.ObjectRef<CommonDialog>()

        dialogRef.element = getDialog(
            this,
            reminder, message
        ).setNegtive(OSportApplication.getContext().resources.getString(R.string.picture_cancel))
            .setPositive(OSportApplication.getContext().resources.getString(R.string.picture_go_setting))

        setDiologColor(dialogRef.element!!)
        dialogRef.element!!.setOnClickBottomListener(PermissionDialogClickListener(dialogRef, this))

        dialogRef.element!!.show()
    }

    /**
     * Handles both dialog buttons and always dismisses through the shared reference, so
     * dialogRef.element must be set before any click.
     */
    private class PermissionDialogClickListener(
        private val dialogRef: Ref.ObjectRef<CommonDialog>,
        private val activity: DiagnosticsSettingActivity
    ) : CommonDialog.OnClickBottomListener {

        override fun onCancelClick() {
            dialogRef.element!!.dismiss()
        }

        /**
         * The "package:" URI makes the details settings page open on this app's own entry; the
         * dialog is dismissed after the page is launched.
         */
        override fun onOkClick() {
             // 跳转到本应用的详情设置页
             val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
             val url = AppUtils.getPackageName(OSportApplication.getContext())
             val uri = Uri.parse(
                 "package:$url"
             )
             intent.data = uri
             activity.startActivity(intent)
             dialogRef.element!!.dismiss()
        }

    }

    /**
     * Splits the requested permissions between PermissionX's normal and special request paths. The
     * LinkedHashSets keep the caller's order and drop duplicates, so passing the same permission
     * twice requests it once.
     */
    override fun checkPermission(permissions: Array<String>) {
          val permissionsList = permissions.asList()
          val normalPermissions = LinkedHashSet<String>()
          val specialPermissions = LinkedHashSet<String>()

          val sdkInt = Build.VERSION.SDK_INT
          val targetSdkVersion = applicationInfo.targetSdkVersion
          for (permission in permissionsList) {
              if (allSpecialPermissions.contains(permission)) {
                  specialPermissions.add(permission)
              } else {
                  normalPermissions.add(permission)
              }
          }
          // Android10，以及targetSdk<30的Android11上，后台定位权限按普通权限申请
          if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
              (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)
          ) {
              // Because && binds tighter than ||, the move happens on SDK 29, or on SDK 30 when
              // the target SDK is below 30. For example, SDK 30 with target 30, or SDK 31, keeps
              // background location on the special path.
              specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
              normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
          }
          val forwardScope = PermissionBuilder(this, null, normalPermissions, specialPermissions)
          // The deny callback is attached before request() so that permissions the user must
          // enable in Settings are routed to PermissionDeniedListener; granted results go to
          // PermissionGrantedListener. Both receive the original array, not the split sets.
          forwardScope.forwardToSettingsCallback = PermissionDeniedListener(permissions, this)

          forwardScope.request(PermissionGrantedListener(permissions, this))
    }

    /** Asks the system to switch Bluetooth on (the Bluetooth row). */
    fun openBT() {
        // The result is not awaited here; when the system prompt closes, onResume checks
        // isBTEnabled again and updates the Bluetooth entry.
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /** The notification row: the system page where the app may read notifications. */
    fun showNotificationDialog() {
        showSettingsPage(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    /** The battery row: asks to leave the app out of battery optimisation. */
    fun gotoSettingIgnoringBatteryOptimizations() {
        showSettingsPage(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
        )
    }

    /**
     * Single launch point for the settings rows; coming back from the page resumes this activity,
     * and that refreshes the list.
     */
    private fun showSettingsPage(intent: Intent) {
        startActivity(intent)
    }

    override fun onClick(view: View) {

    }


    override fun getLayoutId(): Int = R.layout.activity_diagnostics_setting

    override fun initData() {
        // Starts empty; onResume fills it each time the screen is shown.
        diagnosticsSettingAdapter = DiagnosticsSettingAdapter(R.layout.item_permission_list, ArrayList())

        diagnosticsSettingAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_otherPermission.layoutManager = LinearLayoutManager(this)
        rv_otherPermission.adapter = diagnosticsSettingAdapter
        val presenter = DiagnosticsSettingPresenter(this)
        // Row clicks in the adapter are handed to the presenter.
        diagnosticsSettingAdapter.listener = presenter

    }

    override fun initView() {
        // Paired with unregisterEventBus in onDestroy; registering here lets sticky firmware
        // events reach onGetEvent.
        registerEventBus(this)
        initToolbar(getString(R.string.permissons_detection), true)

        //主题颜色
        if (getThemeColor()?.globalTextColor != null) {
            val useCustomColor = AppCustomConfig.getInstance().isThemeColorCustom
            //改变顶部title的背景颜色
            if (getThemeColor()?.themeName != "white" || !useCustomColor) {
                val navBackGroundColor = getThemeColor()?.navBackColor
                (toolbar as RelativeLayout).setBackgroundColor(
                    if (navBackGroundColor == "" && TextUtils.isEmpty(navBackGroundColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(navBackGroundColor)
                )
                val textColor = getThemeColor()?.navTextColor
                val textColor_id = ContextCompat.getColor(this, R.color.white)
                (toolbar_title as ToolbarTextView).setTextColor(
                    if (textColor == "" && TextUtils.isEmpty(textColor)) textColor_id
                    else Color.parseColor(textColor)
                )
            }
            //改变中间布局的背景颜色
            val colorLists = getBackGroundColorLists()
            // Exactly two entries give a left-to-right gradient. Otherwise the first entry is used
            // as a plain colour, and a null or empty list falls back to white, because
            // getOrNull(0) returns null and TextUtils.isEmpty(null) is true.
            if (colorLists != null && colorLists.size == 2) {
                val colors = IntArray(2)
                val startColor = getBackGroundColorLists()?.get(0)
                colors[0] =
                    if (startColor == "" && TextUtils.isEmpty(startColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(startColor)
                val endColor = getBackGroundColorLists()?.get(1)
                colors[1] =
                    if (endColor == "" && TextUtils.isEmpty(endColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(endColor)
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )

                ll_diagnostics_setting_bgk.background = drawable
            } else {
                val backgroundColor = getBackGroundColorLists()?.getOrNull(0)
                ll_diagnostics_setting_bgk.setBackgroundColor(
                    if (TextUtils.isEmpty(backgroundColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(backgroundColor)
                )
            }
        }
        // Tints the back arrow only when a nav image colour exists and the theme is not "white".
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                val navImageColor = getThemeColor()?.navImageColor
                iv_back.setColorFilter(
                    if (navImageColor == "" && TextUtils.isEmpty(navImageColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(navImageColor)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /** A newer firmware found (BleService's check): the firmware row opens its update. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetEvent(msg: MessageEvent) {
        if (msg.messageType == "FIRMWARE_NEW_VERSION_AVAILABLE") {
            rl_firm.visibility = View.VISIBLE
            rl_firm.setOnClickListener(DiagnosticsFirmwareClickListener(this, msg))
        }
    }

    /**
     * Rebuilds the candidate list from PermissionConstants on every resume, so permissions granted
     * in Settings or in a PermissionX prompt drop off when the user comes back.
     */
    override fun onResume() {
        val otherPermission: MutableList<String> = arrayListOf(*PermissionConstants.PERMISSIONS)

        if (isNotificationEnabled()) {
            // The flag is only ever set to true here; a later disabled state does not clear it in
            // this method.
            BluetoothFlags.notificationEnabled = true
        }
        val controlFamilyPermissions = PermissionList.getPermissions()
        AppLogger.log("permissionDetection==$controlFamilyPermissions")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            otherPermission.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        otherPermission.add(Manifest.permission.ANSWER_PHONE_CALLS)

        // From Android 12, Bluetooth scanning is a runtime permission and is checked like the
        // others. Both branches have the same result for the marker: BLUETOOTH is listed exactly
        // when the adapter is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //蓝牙扫描
            otherPermission.add(Manifest.permission.BLUETOOTH_SCAN)
            if (!isBTEnabled() && !mUnauthorizedPermissions.contains(Manifest.permission.BLUETOOTH)) {
                mUnauthorizedPermissions.add(Manifest.permission.BLUETOOTH)
            } else if (isBTEnabled()) {
                mUnauthorizedPermissions.remove(Manifest.permission.BLUETOOTH)
            }
        } else {
            //蓝牙开
            if (!isBTEnabled()) {
                if (!mUnauthorizedPermissions.contains(Manifest.permission.BLUETOOTH)) {
                    mUnauthorizedPermissions.add(Manifest.permission.BLUETOOTH)
                }
            } else if (mUnauthorizedPermissions.contains(Manifest.permission.BLUETOOTH)) {
                mUnauthorizedPermissions.remove(Manifest.permission.BLUETOOTH)
            }
        }

        // From Android 13, the storage permissions are replaced by READ_MEDIA_IMAGES, and
        // POST_NOTIFICATIONS becomes a checked runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            otherPermission.add(Manifest.permission.READ_MEDIA_IMAGES)
            otherPermission.add(Manifest.permission.POST_NOTIFICATIONS)
            otherPermission.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            otherPermission.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        //免打扰模式
        AppLogger.log("输出isNotificationEnabled()=" + isNotificationEnabled() + "++￥{" + mUnauthorizedPermissions)
        if (!isNotificationEnabled()) {
            if (!mUnauthorizedPermissions.contains(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                mUnauthorizedPermissions.add(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
            }
        } else {
            if (mUnauthorizedPermissions.contains(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                mUnauthorizedPermissions.remove(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
            }
        }
        //定位打开
        var gps_enabled: Int = 0;
        try {
            // If the setting is missing, gps_enabled stays 0, which equals LOCATION_MODE_OFF, so
            // location is treated as off and the LOCATION group marker is added.
            gps_enabled = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        // Collapses any mode into 1 or 0; for example, LOCATION_MODE_HIGH_ACCURACY (3) becomes 1.
        gps_enabled = if (gps_enabled != Settings.Secure.LOCATION_MODE_OFF) 1 else 0
        if (gps_enabled == 0) {
            if (!mUnauthorizedPermissions.contains(Manifest.permission_group.LOCATION)) {
                mUnauthorizedPermissions.add(Manifest.permission_group.LOCATION)
            }
        } else {
            if (mUnauthorizedPermissions.contains(Manifest.permission_group.LOCATION)) {
                mUnauthorizedPermissions.remove(Manifest.permission_group.LOCATION)
            }
        }
        //忽略电池优化选项
        if (!isIgnoringBatteryOptimizations()) {
            if (!mUnauthorizedPermissions.contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                mUnauthorizedPermissions.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            }
        } else {
            if (mUnauthorizedPermissions.contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                mUnauthorizedPermissions.remove(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            }
        }

        AppLogger.log(
            "遍历权限：" + mUnauthorizedPermissions + "++" + otherPermission + '+' + controlFamilyPermissions
        )
        val permissionArr: List<String>
        // A non-empty PermissionList overrides everything gathered above. The candidates become
        // that list, and all markers are cleared for this pass. For example, with Bluetooth off
        // and PermissionList [READ_SMS] granted, the list ends up empty.
        if (controlFamilyPermissions.isNotEmpty()) {
            permissionArr = controlFamilyPermissions
            mUnauthorizedPermissions.clear()
        } else {
            permissionArr = otherPermission
        }
        // Denied permissions are added once. Granted ones are removed if present, so a permission
        // granted since the last resume leaves the list.
        for (p in permissionArr) {
            AppLogger.log("遍历权限：$p")
            val permissionStatus =
                ContextCompat.checkSelfPermission(
                    this,
                    p
                )
            if (permissionStatus == PackageManager.PERMISSION_DENIED) {
                AppLogger.log("遍历权限：未同意权限  " + p)
                if (!mUnauthorizedPermissions.contains(p)) {
                    mUnauthorizedPermissions.add(p)
                }
            } else {
                if (mUnauthorizedPermissions.contains(p)) {
                    mUnauthorizedPermissions.remove(p)
                } else if (Build.BRAND == "samsung") {
                    //三星特殊处理
                    if (p.contains(Manifest.permission.READ_SMS)) {//获取短信权限
                        if (permissionArr.size == 1) {
                            mUnauthorizedPermissions.add(p)
                        }
                    }
                }
            }
        }
        // The adapter gets its own copy, so the next resume's edits to mUnauthorizedPermissions do
        // not change the rows until setNewData is called again.
        val temp: MutableList<String> = java.util.ArrayList<String>()
        temp.addAll(mUnauthorizedPermissions)
        diagnosticsSettingAdapter.setNewData(temp)
        diagnosticsSettingAdapter.notifyDataSetChanged()

        if (mUnauthorizedPermissions.isEmpty()) {
        } else {
        }

        super.onResume()
    }

}
