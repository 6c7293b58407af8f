/*
 * Shows the Health Connect settings screen. It themes the toolbar, back icon and background,
 * starts SwitchInitJob to show and track the permission switch, and wires the back arrow and the
 * "manage access" row to their listeners. On each resume after the first, it checks the required
 * permissions again. All coroutines run in the activity's MainScope, which onDestroy cancels.
 * checkPermissions reads the lazily resolved HealthConnectManager and records, once per stored
 * flag, that Health Connect was used.
 */
package com.dradanor.orunningplus.function.googleFit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.googlefit.HealthConnectManager
import app.googlefit.HealthConnectSettingCloseListener
import app.googlefit.HealthConnectSettingsOpenListener
import app.googlefit.SwitchInitJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HealthConnectSettingActivity : BaseActivity(), CoroutineScope by MainScope() {

    /**
     * Counts onResume calls, so the first resume can be told apart from later returns to this
     * screen.
     */
    private var resumeCount = 0
    override fun initView() {
        val string = resources.getString(R.string.health_connect_setting_title)
        initToolbar(string, true)
        // Toolbar, text and background colours change only when the theme sets globalTextColor.
        // The back-icon tint below has its own separate check.
        if (themeColor?.globalTextColor != null) {

            val colorCustom = AppCustomConfig.getInstance().isThemeColorCustom

            // Left unchanged only when the theme is "white" and custom colours are on. For text
            // and background alike, white is used only when the colour string is empty.
            if (themeColor?.themeName != "white" || !colorCustom) {
                findViewById<ToolbarTextView>(R.id.toolbar_title).also {
                    it.setTextColor(
                        if (themeColor?.navTextColor == "" && TextUtils.isEmpty(
                                themeColor?.navTextColor
                            )
                        ) resources.getColor(R.color.white) else Color.parseColor(
                            themeColor?.navTextColor
                        )
                    )
                }
                findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                    if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor)
                )
            }
            findViewById<ThemeTextView>(R.id.tv_sync).setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
            findViewById<ThemeTextView>(R.id.tv_manager_access).setTextColor(
                AppUtils.parseColor(
                    themeColor?.grayTextColor
                )
            )
            // Two entries make a left-to-right gradient. Any other count gives a solid fill with
            // the first entry.
            if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(backGroundColorLists?.get(0)),
                        AppUtils.parseColor(backGroundColorLists?.get(1))
                    )
                )
                findViewById<LinearLayout>(R.id.ll_health_connect_setting).let {
                    it.background = gradientDrawable
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_health_connect_setting).let {
                    it.setBackgroundColor(
                        AppUtils.parseColor(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    )
                }
            }
        }
        // The back arrow is tinted even when globalTextColor is absent. A "white" theme keeps the
        // icon's own colour.
        if (themeColor?.navImageColor != null && themeColor?.themeName != "white") {
            val filterColor =
                if (themeColor?.navImageColor == "" && TextUtils.isEmpty(themeColor?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(
                    themeColor?.navImageColor
                )
            findViewById<ImageView>(R.id.iv_back).setColorFilter(filterColor)
        }
        // Runs on the main dispatcher from MainScope, because checkPermissions suspends. The switch
        // shows the permission state and then listens (SwitchInitJob).
        launch {
            SwitchInitJob(this@HealthConnectSettingActivity).run()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            HealthConnectSettingCloseListener(this)
        )

        findViewById<RelativeLayout>(R.id.rl_manager_access).setOnClickListener(
            HealthConnectSettingsOpenListener(this@HealthConnectSettingActivity)
        )
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after initView, whose SwitchInitJob already shows the
        // permission state. Only later resumes, such as coming back from the Health Connect access
        // screen, check the permissions again here.
        if (resumeCount > 0) {
            launch {
                checkPermissions()
            }
        }
        resumeCount++
    }

    // Logs every required permission's state; the first time any is granted, the use is flagged and reported.
    suspend fun checkPermissions(): Boolean {
        var result = false
        // If there is no manager, or it has no required-permission list, nothing is logged or
        // stored and the result stays false.
        service?.requiredPermissions?.let {
            it.forEach { permission ->
                val hasPermission = service?.hasPermission(permission)
                AppLogger.log("$permission  -> $hasPermission")
                // Any one granted permission is enough. For example, with permissions [A, B], A
                // denied and B granted, the result is true.
                if (hasPermission == true) {
                    result = true
                }
            }

            // Kept in PreferenceStore, so the report below is sent only on the first check that
            // finds a grant. While the flag stays true, later grants only log.
            val health_connect_flag = PreferenceStore.getBoolean(
                "used_health_connect_flag",
                false
            )
            if (!health_connect_flag && result) {
                PreferenceStore.putValue("used_health_connect_flag", true)
                OSportApplication.getInstance().logRepository.saveLogViewCount(
                    null,
                    "healthconnect",
                    "1",
                    false
                )
            }

        }
        // The onResume path starts this call without using the returned value.
        return result
    }

    /**
     * Resolved from the app container on first access and then reused for every later call on this
     * activity.
     */
    val service: HealthConnectManager? by lazy {
        OSportApplication.getAppContainer().healthConnectManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so a SwitchInitJob or permission check still running does not
        // continue after the activity is destroyed.
        cancel()
    }

    override fun initData() {
    }

    override fun initInfo() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_health_connect_setting
    }

    override fun onClick(v: View) {

    }

    companion object {

        const val DEFAULT_INT = 0

    }
}
