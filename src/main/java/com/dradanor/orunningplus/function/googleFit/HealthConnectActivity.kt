/*
 * Introduces Health Connect syncing and lets the user turn it on or leave the screen. initView
 * colors the page the same way as the Google Fit screen, fills the description texts with the
 * app's name and wires the back, turn-on and not-now buttons to listener objects that receive this
 * activity. The activity holds the state those listeners can reach: the Health Connect manager
 * from the app container, a set of five record permissions, the manager's installed-app info and a
 * permission launcher whose results go to PermissionResultCallback. It is also a CoroutineScope
 * backed by a MainScope, so coroutines launched on it run on the main thread and are cancelled in
 * onDestroy.
 */
package com.dradanor.orunningplus.function.googleFit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

import app.util.AppCustomConfig
import app.util.AppUtils
import app.googlefit.HealthConnectCloseButtonListener
import app.googlefit.HealthConnectCloseListener
import app.googlefit.HealthConnectSetupClickListener
import app.googlefit.PermissionResultCallback

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.android.synthetic.main.activity_health_connect.*

@SuppressLint("NonConstantResourceId")
class HealthConnectActivity : BaseActivity(), CoroutineScope {

    val coroutineScope = MainScope()

    override fun getLayoutId(): Int {
        return R.layout.activity_health_connect
    }

    override fun initData() {
    }

    override fun initView() {
        // The title is a literal string rather than a string resource.
        initToolbar("Health Connect",true)

        if (getThemeColor()?.globalTextColor != null) {
            val textColor: Int
            // A custom "white" theme keeps the layout's toolbar colors; other themes take the nav
            // text and back colors, with "" falling back to white.
            if(AppCustomConfig.getInstance().isThemeColorCustom()&&getThemeColor()?.themeName == "white"){

            }else{
                textColor = if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navTextColor)
                }
                toolbar_title.setTextColor(textColor)

                val backColor: Int
                backColor = if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navBackColor)
                }
                toolbar.setBackgroundColor(backColor)
            }

            // All section titles and bodies share the theme's gray text color.
            tv_sync_title.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_sync_content.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            tv_how_work_title.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_how_work_content1.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_how_work_content2.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            tv_manage_data_title.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_manage_data_content1.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_manage_data_content2.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_manage_data_content3.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            // Two background colors give a left-to-right gradient on ll_health_connect; any other
            // count paints only the first entry as a solid color.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    (AppUtils.parseColor(getBackGroundColorLists()?.get(0))),
                    (AppUtils.parseColor(getBackGroundColorLists()?.get(1)))))
                ll_health_connect.background = drawable
            }else{
                ll_health_connect.setBackgroundColor((AppUtils.parseColor(getBackGroundColorLists()?.get(0))))
            }

        }
        // The back arrow is tinted only for non-"white" themes that define a nav image color.
        if(getThemeColor()?.navImageColor !=null&&getThemeColor()?.themeName != "white"){
            var imageColor: Int

            imageColor = if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) {
                resources.getColor(R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.navImageColor)
            }

            iv_back.setColorFilter(imageColor)
        }
        iv_back.setOnClickListener(HealthConnectCloseButtonListener(this))

        // These buttons are looked up by id instead of through the synthetic view properties;
        // turn-on starts setup and not-now closes the screen.
        findViewById<ThemeTextView>(R.id.bt_turn_on).setOnClickListener(
            HealthConnectSetupClickListener(this)
        )
        findViewById<ThemeTextView>(R.id.bt_not_now).setOnClickListener(
            HealthConnectCloseListener(this)
        )

        // Each description resource is a format string; two-argument calls fill two placeholders
        // with the same name, e.g. appName "Runner" appears twice in the how-it-works text.
        val appName = AppUtils.getAppName(this)
        findViewById<ThemeTextView>(R.id.tv_sync_content).text =
            resources.getString(R.string.health_connect_description)
                .format(appName)

        findViewById<ThemeTextView>(R.id.tv_how_work_content1).text =
            resources.getString(R.string.health_connect_how_works_description1)
                .format(appName, appName)

        findViewById<ThemeTextView>(R.id.tv_manage_data_content1).text =
            resources.getString(R.string.health_connect_manage_data_description1)
                .format(appName)
        findViewById<ThemeTextView>(R.id.tv_manage_data_content2).text =
            resources.getString(R.string.health_connect_manage_data_description2)
                .format(appName, appName)
        findViewById<ThemeTextView>(R.id.tv_manage_data_content3).text =
            resources.getString(R.string.health_connect_manage_data_description3)
                .format(appName)
    }

    override fun initInfo() {
    }

    override fun onClick(v: View) {
    }

    // These properties are set when the activity is constructed, before onCreate;
    // registerForActivityResult must be called before the activity is started, which a property
    // initializer guarantees. healthDataSource can be null, and cachedStates is then null as well.
    val healthDataSource = OSportApplication.getAppContainer().healthConnectManager
    /**
     * The permissions that the app needs.
     */

    @JvmField
    val requiredPermissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getWritePermission(StepsRecord::class),
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class),
        HealthPermission.getWritePermission(
            SleepSessionRecord::class
        ),
    )

    /**
     * Cached installed-app info from the Health Connect manager.
     */
    val cachedStates = healthDataSource?.installedApps

    /**
     * Launcher for the Health Connect permission request.
     */
    val permissionLauncher =
        registerForActivityResult(
            PermissionController.createRequestPermissionResultContract(), PermissionResultCallback(this)
        )


    override fun onDestroy() {
        super.onDestroy()
        // cancel() is the CoroutineScope extension, so it cancels the MainScope's job and every
        // coroutine launched on this activity; the scope cannot launch new work afterwards.
        cancel()
    }

    // Delegating to the MainScope's context gives launches on this activity the main dispatcher
    // and the same job that onDestroy cancels.
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

     companion object {
          const val DEFAULT_INT = 0
     }
}
