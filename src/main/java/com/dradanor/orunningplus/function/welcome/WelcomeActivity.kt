/*
 * Runs the splash screen: it turns the window fullscreen, seeds or migrates display preferences
 * based on the app's package name, and once the root layout is first measured it schedules a
 * single navigation after a delay. navigateOnLaunch reads remote config flags, then sends a
 * first-run user to the privacy policy screen and everyone else to the main screen. On the main
 * path it first fills the shared server parameters with a device identifier, the phone model and
 * an OS version string, and afterwards makes sure a 12-character pseudo device MAC is stored. The
 * activity finishes itself after either route.
 */
package com.dradanor.orunningplus.function.welcome

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.function.main.MainActivity
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.ThemeColors
import com.vicpin.krealmextensions.deleteAll
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.android.synthetic.main.activity_welcome.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.UUID

class WelcomeActivity : BaseActivity() {


    /**
     * Guards the delayed runnable so navigateOnLaunch, which starts a new task and finishes this
     * activity, runs at most once.
     */
    private var hasNavigated = false
    /**
     * Delay counted from the first layout pass, not from activity creation.
     */
    private var splashDelayMillis = 1000L
    private var minSplashMillis = 1000L + 500L


    override fun getLayoutId(): Int {

        return R.layout.activity_welcome
    }

    override fun initData() {


        // Hides the status bar and lets the layout draw under it, so the splash fills the whole
        // screen.
        window?.let {
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            val attribute = it.attributes
            // The display-cutout mode field exists only from API 28, so older devices keep the
            // default and the splash stops short of the notch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attribute.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            it.attributes = attribute
        }
    }

    override fun initView() {
        AppLogger.log("WelcomeActivity initView ")

        // Local flag captured by the listener; onGlobalLayout can fire again before the removal
        // below takes effect, and this keeps a second delayed post from being queued.
        var layoutHandled = false

        if (packageName == "com.dradanor.smartdcu") {
            iv_icon.visibility = View.GONE
        }
        // For one specific package, with night mode off, stored colour records are wiped and the
        // theme colours reapplied; this branch skips all the first-run preference seeding below.
        if (AppUtils.getPackageName(OSportApplication.getContext()) == "com.dradanor.avonsmart" && !PreferenceStore.getBoolean(
                "IS_NIGHT",
                false
            )
        ) {

            DataColorBean().deleteAll()
            ThemeColors.applyThemeColors()

        } else {

            // IS_FIRST defaults to true, so a fresh install takes this branch; it is only read
            // here, and navigateOnLaunch checks the same flag to choose the privacy policy screen.
            if (PreferenceStore.getBoolean(
                    "IS_FIRST",
                    true
                )
            ) {
                val sportType = AppUtils.getPackageName(OSportApplication.getContext())
                // TODAY_TYPE is picked per package name: 2, or 0 together with time_format_week 1,
                // or 4 together with customization_ic true, and 3 for any other package.
                if (sportType == "com.kstwatch.smartsfit") {

                    PreferenceStore.put("TODAY_TYPE", 2)
                } else if (sportType == "com.dradanor.silvercrestwatch") {

                    PreferenceStore.put("TODAY_TYPE", 0)
                    PreferenceStore.put(
                        "time_format_week",
                        1
                    )
                } else if (sportType == "com.dradanor.gojiactive") {

                    PreferenceStore.put("TODAY_TYPE", 0)
                    PreferenceStore.put(
                        "time_format_week",
                        1
                    )
                } else if (sportType == "com.intercity.lipsysmart" || sportType == "com.intercity.missguidedsmart" ||
                    sportType == "com.intercity.benchsmart" || sportType == "com.intercity.benshermansmart"
                ) {
                    PreferenceStore.put(
                        "customization_ic", true
                    )
                    AppLogger.log("输出setDeviceSupportIc=1")
                    PreferenceStore.put("TODAY_TYPE", 4)
                } else if (sportType == "com.dradanor.silvercrestwatch" ||
                    sportType == "com.dradanor.gojiactive"
                ) {

                    PreferenceStore.put(
                        "customization_ic", false
                    )

                } else {
                    PreferenceStore.put("TODAY_TYPE", 3)
                }
            } else {
                val sportType = AppUtils.getPackageName(OSportApplication.getContext())
                // On later launches two packages are migrated: THEME 2 becomes 0 and TODAY_TYPE 3
                // becomes 0. Because the read defaults are 2 and 3, keys that were never written
                // are also set to 0.
                if (sportType == "com.dradanor.silvercrestwatch" || sportType == "com.dradanor.gojiactive") {
                    if (PreferenceStore.getInt("THEME", 2) == 2) {
                        PreferenceStore.put(
                            "THEME",
                            0
                        )
                    }

                    if (PreferenceStore.getInt(
                            "TODAY_TYPE",
                            3
                        ) == 3
                    ) {
                        PreferenceStore.put("TODAY_TYPE", 0)
                    }
                }
            }
        }


        // Waiting for the first global layout means the splash is drawn before the delay begins.
        rl_bg?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (layoutHandled) {
                    return
                }
                layoutHandled = true
                rl_bg?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                rl_bg?.postDelayed({
                    if (!hasNavigated) {
                        hasNavigated = true
                        navigateOnLaunch()
                    }
                }, splashDelayMillis)
            }
        })


    }

    override fun initInfo() {

    }


    override fun onClick(v: View) {
    }


    /**
     * Called once from the delayed runnable; every path ends in finish(), so this activity never
     * stays on the back stack.
     */
    fun navigateOnLaunch() {


        AppLogger.log("  跳转界面  }")


        val firebaseRemoteConfig = OSportApplication.remoteConfig
        // The fetch is started without waiting for it, so the getString calls below read whatever
        // values are currently active in the client.
        firebaseRemoteConfig.fetch()

        val fbrc_def = firebaseRemoteConfig.getString("fbrc_def")

        // Remote config is applied only when both fbrc_def and fbrc_status are "0"; any other
        // fbrc_status is just logged. When fbrc_def is missing or differs, a status URL is built
        // from appstatus_url, the package name and ".xml", and it is only logged.
        if (fbrc_def.isNotEmpty() && fbrc_def == "0") {
            val fbrc_status = firebaseRemoteConfig.getString("fbrc_status")
            if (fbrc_status == "0") {
                AppLogger.log("firebase fbrc_status ==0")
                AppUtils.applyRemoteConfig()

            } else {
                AppLogger.log("firebase fbrc_status !=0")
            }
        } else {
            AppLogger.log("未获取到服务器数据 ")
            val appstatusUrl =
                OSportApplication.remoteConfig.getString("appstatus_url") + AppUtils.getPackageName(OSportApplication.getContext()) + ".xml"

            GlobalScope.launch {
                AppLogger.log(appstatusUrl)
            }


        }

        if (PreferenceStore.getBoolean(
                "IS_FIRST",
                true
            )
        ) {
            startToNewTask(PrivacyPolicyActivity::class.java)
        } else {


            // Identifier resolution order: the stored android_id, then the system ANDROID_ID, then
            // a new random one; only the random fallback is persisted here.
            var androidId: String = PreferenceStore.getString("android_id", "")


            if (androidId.isEmpty()) {
                try {

                    androidId = Settings.Secure.getString(
                        contentResolver, Settings.Secure.ANDROID_ID
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            if (androidId.isEmpty()) {

                val uuid = UUID.randomUUID().toString() // 使用系统api生成uuid

                // A UUID is 36 characters with 4 dashes, so the stored id is 32 hex characters.
                androidId = uuid.replace("-", "").toString()
                PreferenceStore.put(
                    "android_id", androidId
                )
                AppLogger.log("随机UUID：${androidId}")

            }


            var phoneModel = Build.MODEL
            var osVersion = Build.VERSION.RELEASE


            FirebaseInstallations.getInstance().id.addOnCompleteListener { }


            var isHarmonyOs: Boolean = false
            try {
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                // Detection by reflection: any missing class or method lands in the catch and
                // leaves the flag false.
                isHarmonyOs = "Harmony".equals(
                    buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString(),
                    ignoreCase = true
                )
            } catch (ignored: Throwable) {
            }



            AppLogger.log(
                "isHarmonyOs =》$isHarmonyOs"
            )

            // On that OS the platform version comes from a system property read through
            // reflection; a failed or empty read leaves osVersion empty rather than falling back
            // to Build.VERSION.RELEASE.
            if (isHarmonyOs) {
                try {

                    @SuppressLint("PrivateApi") val clazz =
                        Class.forName("android.os.SystemProperties")
                    val method =
                        clazz.getDeclaredMethod("get", String::class.java)
                    val platformVersion =
                        method.invoke(clazz, "hw_sc.build.platform.version") as String
                    osVersion = if (TextUtils.isEmpty(platformVersion)) "" else
                        platformVersion
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    osVersion = ""

                }

                AppLogger.log(
                    "HarmonyOs Version：$osVersion"
                )

            }

            val s = OSportApplication.serverParameter
            s.androidId = androidId
            s.phoneModel = phoneModel
            // The OS string carries a prefix, e.g. release "13" gives "Android13" and a platform
            // version "3.0.0" gives "HarmonyOS3.0.0"; an empty version leaves the prefix alone.
            s.phoneOsVersion = if (isHarmonyOs)
                "HarmonyOS$osVersion"
            else
                "Android$osVersion"



            startToNewTask(MainActivity::class.java)
            // Twelve zeros serve as the not-set sentinel and also the read default, so a missing
            // key counts as unset; the replacement takes the first 12 hex characters of a random
            // UUID, the same length as the sentinel.
            if (PreferenceStore.getString(
                    "DEVICE_MAC",
                    "000000000000"
                ) == "000000000000"
            ) {
                var device_mac: String
                val uuid = UUID.randomUUID().toString()
                device_mac = uuid.replace("-", "").toString().substring(0, 12)

                AppLogger.log("重置用户UUID  getDeviceMac  ${uuid}  ${device_mac}")

                PreferenceStore.put(
                    "DEVICE_MAC",
                    device_mac
                )

            }

        }

        // Reached after either route, so the splash is closed whether the privacy policy screen or
        // the main screen was started.
        finish()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }


}
