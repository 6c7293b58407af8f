/*
 * Shows per-device instructions for keeping the app running in the background, and lets the user
 * ask to be exempted from battery optimization. During initView the device brand picks a list of
 * tips, which are appended to ttv_settingMethod, and fills settingIntent and settingComponent; the
 * component is copied into the intent only at the end. The same method then applies theme colors
 * when the theme supplies them. onResume checks the power manager's exemption state each time the
 * screen returns, so the whitelist button shows the outcome of the request it launched.
 */
package com.dradanor.orunningplus.function.runningSetting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity

import app.util.AppCustomConfig
import app.util.AppUtils

import kotlinx.android.synthetic.main.activity_running_setting.*

class RunningSettingActivity : BaseActivity() {
    // Rebuilt in every initView call. It either gets an action plus a "package:" URI or is given a
    // component later; in the isHongMeng case it is replaced by a launch intent, which can be
    // null.
    private var settingIntent: Intent? = null
    // Stays null for the branches that use the app-details action; when non-null it is copied into
    // settingIntent after all branches have run.
    private var settingComponent: ComponentName? = null
    // These brand values are compared case-insensitively against Build.BRAND, so their casing has
    // no effect there. harmonyBrand is the exception: it is compared with == against a reflected
    // OS brand, so its case must match exactly.
    private val huaweiBrand = "Huawei"
    private val novaBrand = "nova"
    private  val xiaomiBrand = "xiaomi"
    private  val samsungBrand = "samsung"
    private  val onePlusBrand = "OnePlus"
    private  val lenovoBrand = "lenovo"
    private  val asusBrand = "asus"
    private  val oppoBrand = "oppo"
    private  val vivoBrand = "vivo"
    private  val nokiaBrand = "nokia"
    private  val honorBrand = "HONOR"
    private  val meizuBrand = "Meizu"
    private  val harmonyBrand = "harmony"
    // The layout returned here supplies every view referenced through the synthetic imports in
    // this class.
    override fun getLayoutId(): Int {
        return R.layout.activity_running_setting
    }

    override fun initView() {
        initToolbar(getString(R.string.settings_stability), true)

        // The if/else chain checks the brands in order and the first match wins. For example,
        // "HONOR" and "honor" both reach the grouped branch below, while a brand not listed
        // reaches the final else.
        val brand = Build.BRAND
        settingIntent = Intent()
        // The flattened form "package/.Class" expands the leading dot to the package name. The
        // shared tips are joined here with no newline between them, unlike most other branches.
        if (meizuBrand.equals(brand, ignoreCase = true)) {
            settingComponent = ComponentName.unflattenFromString(
                    "com.meizu.safe/.permission.PermissionMainActivity"
            )

            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append(getString(R.string.stability_oneplus_tip2))
                .append(getString(R.string.stability_oneplus_tip3))
                .append(getString(R.string.stability_oneplus_tip4))
                .append(getString(R.string.stability_oneplus_tip5))
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        } else if (oppoBrand.equals(brand, ignoreCase = true)) {
            // Same shared tips as the branch above, also concatenated without separators, but this
            // branch builds an explicit package/class component.
            settingComponent = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append(getString(R.string.stability_oneplus_tip2))
                .append(getString(R.string.stability_oneplus_tip3))
                .append(getString(R.string.stability_oneplus_tip4))
                .append(getString(R.string.stability_oneplus_tip5))
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        }
        else if (vivoBrand.equals(brand, ignoreCase = true)) {
            // Explicit component again, but here the six shared tips are separated by newlines.
            settingComponent = ComponentName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.PurviewTabActivity"
            )
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        } else if (asusBrand.equals(brand, ignoreCase = true)) {
            // No component is set, so the intent opens the system app-details page for this
            // package, identified by the "package:" URI.
            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent?.data = Uri.parse("package:$packageName")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()

        } else if (lenovoBrand.equals(brand, ignoreCase = true)) {
            // Same intent and tip text as the asusBrand branch.
            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent?.data = Uri.parse("package:$packageName")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()

        } else if (nokiaBrand.equals(brand, ignoreCase = true)) {

            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent?.data = Uri.parse("package:$packageName")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        } else if (xiaomiBrand.equals(brand, ignoreCase = true)) {
            // This brand has its own fifteen tips, joined by newlines, and an explicit component
            // for its autostart screen.
            settingComponent = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_xiaomi_tip1))
                .append('\n').append(getString(R.string.stability_xiaomi_tip2)).append('\n')
                .append(getString(R.string.stability_xiaomi_tip3)).append('\n').append(getString(R.string.stability_xiaomi_tip4))
                .append('\n').append(getString(R.string.stability_xiaomi_tip5)).append('\n')
                .append(getString(R.string.stability_xiaomi_tip6)).append('\n').append(getString(R.string.stability_xiaomi_tip7))
                .append('\n').append(getString(R.string.stability_xiaomi_tip8)).append('\n')
                .append(getString(R.string.stability_xiaomi_tip9)).append('\n').append(getString(R.string.stability_xiaomi_tip10))
                .append('\n').append(getString(R.string.stability_xiaomi_tip11)).append('\n')
                .append(getString(R.string.stability_xiaomi_tip12)).append('\n').append(getString(R.string.stability_xiaomi_tip13))
                .append('\n').append(getString(R.string.stability_xiaomi_tip14)).append('\n')
                .append(getString(R.string.stability_xiaomi_tip15))
                .toString()
        } else if (onePlusBrand.equals(brand, ignoreCase = true)) {
            // Uses the app-details action, like the asusBrand, lenovoBrand and nokiaBrand
            // branches.
            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent?.data = Uri.parse("package:$packageName")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        } else if (huaweiBrand.equals(brand, ignoreCase = true) || novaBrand.equals(brand, ignoreCase = true) || honorBrand.equals(brand, ignoreCase = true)) {
            // Starts false, so any reflection failure below falls through to the
            // explicit-component path.
            var isHongMeng = false
            val buildExClass: Class<*>
            try {
                // Throws ClassNotFoundException when the class is absent. It is caught below, and
                // the device is then treated as not isHongMeng.
                buildExClass = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand")
                val classLoader = buildExClass.classLoader
                println("classLoader: $classLoader")
                // All three conditions must hold: the class loader is non-null, that loader has no
                // parent, and getOsBrand returns a value equal to harmonyBrand. The class object
                // is passed as the invoke receiver.
                isHongMeng = classLoader != null && classLoader.parent == null && harmonyBrand == osBrand.invoke(
                    buildExClass
                )
            } catch (e: Exception) {
                // isHongMeng stays false
            }
            if (isHongMeng) {
                // getLaunchIntentForPackage returns null when the package has no launchable entry.
                // settingIntent then becomes null, and the later ?. assignments do nothing.
                settingIntent = packageManager.getLaunchIntentForPackage("com.huawei.systemmanager")
                // NEW_TASK starts the target in its own task, and RESET_TASK_IF_NEEDED lets the
                // system reset that task if it is brought forward from the background.
                settingIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // No component is set on this path, so the launch intent keeps its own target. The
                // android tip block after this if/else still runs, so both tip sets are appended.
                ttv_settingMethod.text = StringBuilder()
                    .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_huawei_hm_tip1))
                    .append('\n').append(getString(R.string.stability_huawei_hm_tip2)).append('\n')
                    .append(getString(R.string.stability_huawei_hm_tip3)).append('\n').append(getString(R.string.stability_huawei_hm_tip4))
                    .append('\n').append(getString(R.string.stability_huawei_hm_tip5)).append('\n')
                    .append(getString(R.string.stability_huawei_hm_tip6))
                    .append('\n')
                    .append(getString(R.string.stability_huawei_hm_tip7))
                    .toString()
            } else {
                // API 28 and above select the startupmgr activity; older releases select the
                // appcontrol one. The tip text is the same either way.
                if (Build.VERSION.SDK_INT >= 28) {
                    settingComponent = ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                    )
                } else {
                    settingComponent = ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                    )
                }
            }
            // Runs for every device in this brand group, whatever the value of isHongMeng.
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_huawei_android_tip1))
                .append('\n').append(getString(R.string.stability_huawei_android_tip2)).append('\n')
                .append(getString(R.string.stability_huawei_android_tip3)).append('\n').append(getString(R.string.stability_huawei_android_tip4))
                .append('\n').append(getString(R.string.stability_huawei_android_tip5)).append('\n')
                .append(getString(R.string.stability_huawei_android_tip6)).append('\n').append(getString(R.string.stability_huawei_android_tip7))
                .append('\n')
                .append (getString(R.string.stability_huawei_android_tip8))
                .toString()
        } else if (samsungBrand.equals(brand, ignoreCase = true)) {
            // This brand gets eight tips of its own, but the intent is the same app-details page
            // used by several other branches.
            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent?.data = Uri.parse("package:$packageName")
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_samsung_tip1))
                .append('\n').append(getString(R.string.stability_samsung_tip2)).append('\n')
                .append(getString(R.string.stability_samsung_tip3)).append('\n').append(getString(R.string.stability_samsung_tip4))
                .append('\n').append(getString(R.string.stability_samsung_tip5)).append('\n')
                .append(getString(R.string.stability_samsung_tip6)).append('\n').append(getString(R.string.stability_samsung_tip7))
                .append('\n')
                .append(getString(R.string.stability_samsung_tip8))
                .toString()
        } else {
            settingIntent?.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Uri.fromParts builds the same "package:<name>" form that the other branches get from
            // Uri.parse.
            settingIntent?.data = Uri.fromParts("package", packageName, null)
            ttv_settingMethod.text = StringBuilder()
                .append(ttv_settingMethod.text).append('\n').append(getString(R.string.stability_oneplus_tip1))
                .append('\n').append(getString(R.string.stability_oneplus_tip2)).append('\n')
                .append(getString(R.string.stability_oneplus_tip3)).append('\n').append(getString(R.string.stability_oneplus_tip4))
                .append('\n').append(getString(R.string.stability_oneplus_tip5)).append('\n')
                .append(getString(R.string.stability_oneplus_tip6))
                .toString()
        }
        // Applied last so one assignment covers every branch. Setting a component makes the intent
        // explicit; branches that leave it null rely on the action and data instead.
        if (settingComponent != null) {
            settingIntent?.component = settingComponent
        }
        ttv_set_whitelist.setOnClickListener {
            // Opens the system dialog asking to exempt this package from battery optimization. The
            // dialog returns no result here; onResume re-reads the state when the user comes back.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
        ttv_set_back.setOnClickListener {
            // Closes this screen and returns to the previous one on the back stack.
            finish()
        }

        // All theme styling in this block depends on globalTextColor being present.
        // getThemeColor() is called again for each value rather than stored.
        if (getThemeColor()?.globalTextColor != null) {
            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar is recolored unless the theme is "white" and the custom-color flag is
            // set; only both together skip it. An empty or null color string falls back to
            // R.color.white, and any other string goes to Color.parseColor, which throws
            // IllegalArgumentException on malformed input such as "#12".
            if (getThemeColor()?.themeName != "white" || !isThemeColorCustom) {
                //自定义状态栏背景色
                toolbar.setBackgroundColor(
                    if ((getThemeColor()?.navBackColor == "" || TextUtils.isEmpty(getThemeColor()?.navBackColor))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                        getThemeColor()?.navBackColor
                    )
                )
                //自定义状态栏字体颜色
                toolbar_title.setTextColor(
                    if ((getThemeColor()?.navTextColor == "" || TextUtils.isEmpty(getThemeColor()?.navTextColor))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                        getThemeColor()?.navTextColor
                    )
                )
            }
            //自定义背景色
            ll_running_setting_bgk.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
            //自定义统计项内容颜色
            val textColor = AppUtils.parseColor(getThemeColor()?.globalTextColor)
            // One parsed text color is shared by every label, the tip text and both buttons below,
            // so a single theme value drives all of them.
            tv_running_setting_stability_eco_title.setTextColor(textColor)
            tv_running_setting_stability_eco_message.setTextColor(textColor)
            tv_running_setting_stability_battery_title.setTextColor(textColor)
            tv_running_setting_stability_battery_message.setTextColor(textColor)
            tv_running_setting_stability_background_permission_title.setTextColor(textColor)
            tv_running_setting_stability_background_permission_message.setTextColor(textColor)
            ttv_settingMethod.setTextColor(textColor)

            ttv_set_whitelist.setTextColor(textColor)
            // The casts that follow require each card's background to be a GradientDrawable; any
            // other drawable type throws ClassCastException.
            ttv_set_back.setTextColor(textColor)
            //自定义统计项背景颜色
            (ll_running_setting?.background as GradientDrawable).setColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            (ll_running_setting2?.background as GradientDrawable).setColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            (ll_running_setting3?.background as GradientDrawable).setColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))


            // Exactly two entries give a left-to-right gradient; for example,
            // ["#FF0000","#0000FF"] runs from red to blue. Any other size uses only the first
            // entry. Either way, the solid navBackColor fill set a few lines above is replaced.
            if (getBackGroundColorLists()?.size == 2) {
                var textBack = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                ll_running_setting_bgk.background = textBack
            } else {
                ll_running_setting_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // The back icon has its own null check, so it can be tinted even when globalTextColor is
        // missing. Unlike the toolbar, the check here ignores the custom-color flag.
        if (getThemeColor()?.navImageColor != null) {
            //如果是白色主题页面就不处理
            if ((getThemeColor()?.themeName != "white")) {
                // Uses the same empty-to-white fallback as the toolbar. A malformed color string
                // throws from Color.parseColor.
                iv_back.setColorFilter(
                    if ((getThemeColor()?.navImageColor == "" || TextUtils.isEmpty(getThemeColor()?.navImageColor) )) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor)
                )
            }
        }
    }

    // isIgnoringBatteryOptimizations exists only from API 23, so this annotation marks the method
    // as requiring that level.
    @RequiresApi(23)
    override fun onResume() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // True once this package is exempt from battery optimization, for example after the user
        // accepts the dialog opened by ttv_set_whitelist.
        val ignore = powerManager.isIgnoringBatteryOptimizations(packageName)
        if (ignore) {
            // Once exempt, the button loses its red background and shows the already-enabled text.
            ttv_set_whitelist.background = null
            ttv_set_whitelist.text = getString(R.string.stability_have_open)
        } else {
            // The !! throws if the drawable cannot be loaded. The drawable is loaded through the
            // application context, not this activity.
            ttv_set_whitelist.background = ContextCompat.getDrawable(OSportApplication.context, R.drawable.oval_red)!!
            ttv_set_whitelist.text = getString(R.string.stability_fast_setting)
        }
        // Called after the button state is updated, so the base class's resume logic runs with the
        // label already current.
        super.onResume()

    }

    // Empty; all setup for this screen happens in initView and onResume.
    override fun initData() {

    }

    // Empty override, with nothing to load for this screen.
    override fun initInfo() {

    }

    // Empty, because the two buttons have their own listeners set in initView.
    override fun onClick(v: View) {

    }
}
