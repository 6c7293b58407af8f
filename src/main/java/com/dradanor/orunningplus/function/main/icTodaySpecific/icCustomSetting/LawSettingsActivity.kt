/*
 * Builds the legal settings screen with the same theme styling as the health screen. That styling
 * covers the toolbar colours, three row labels, a gradient or solid header, and the back-arrow
 * tint. initView then sets the title and attaches listener objects to the privacy, vulnerability,
 * stability and back controls. startActivityIfConnected launches an intent either at once or only
 * while DeviceManager2 reports a connection. When there is no connection, it posts a
 * BLUETOOTH_NOT_CONNECT event on the default EventBus instead.
 */
package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.device.sync.DeviceManager2
import app.settings.click.LawFinishListener
import app.settings.click.PrivacyPolicyNavListener
import app.settings.click.StabilityClickListener
import app.settings.click.VulnerabilityNavListener
import app.util.AppCustomConfig
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import app.event.MessageEvent
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import org.greenrobot.eventbus.EventBus

class LawSettingsActivity : BaseActivity() {
    override fun onClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings_law
    }

    override fun initData() {
    }

    override fun initInfo() {
    }

    override fun initView() {
        // Styling runs only when the theme defines a global text colour. A white theme marked as
        // custom keeps the layout's toolbar colours.
        if (themeColor?.globalTextColor != null) {
            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            if (themeColor?.themeName == "white" && isThemeColorCustom) {
            } else {
                // An empty or null nav colour falls back to the white resource. Any other value
                // must be a string that Color.parseColor accepts.
                findViewById<RelativeLayout>(R.id.toolbar)
                        .setBackgroundColor(if (themeColor?.navBackColor == "" || TextUtils.isEmpty(themeColor?.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor))
                findViewById<TextView>(R.id.toolbar_title).setTextColor(
                        if (themeColor?.navTextColor == "" || TextUtils.isEmpty(themeColor?.navTextColor)) resources.getColor(R.color.white) else Color.parseColor(
                                themeColor?.navTextColor
                        )
                )
            }
            findViewById<TextView>(R.id.tv_name_ic_privacy_policy).setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
            findViewById<TextView>(R.id.tv_name_ic_settings_stability).setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
            findViewById<TextView>(R.id.tv_name_ic_settings_special_system).setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
            // Exactly two colours give a left-to-right gradient header. Any other size uses only
            // the first entry, and only when the theme name is not empty.
            if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
                val colors = intArrayOf(AppUtils.parseColor(backGroundColorLists?.get(0)), AppUtils.parseColor(backGroundColorLists?.get(1)))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<RelativeLayout>(R.id.rl_privacy_bgk).background = gradientDrawable

            } else {
                if (themeColor?.themeName != "") {
                    findViewById<RelativeLayout>(R.id.rl_privacy_bgk).setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
                }
            }
        }
        // The back arrow is tinted unless the theme is white, with an empty or null value giving
        // white.
        if (themeColor?.navImageColor != null) {
            if (themeColor?.themeName == "white") {
            } else {
                findViewById<ImageView>(R.id.iv_back).setColorFilter(if (themeColor?.navImageColor == "" || TextUtils.isEmpty(themeColor?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(
                        themeColor?.navImageColor
                )
                )
            }
        }

        findViewById<ToolbarTextView>(R.id.toolbar_title).apply {
            text = OSportApplication.getContext().resources.getString(R.string.newTypeSetting_legal)
        }
        findViewById<RelativeLayout>(R.id.rl_ic_settings_privacy_policy).setOnClickListener(PrivacyPolicyNavListener(this))
        // This listener is set on the text label itself rather than on a row layout, so only taps
        // on that label reach it.
        findViewById<ThemeTextView>(R.id.tv_name_ic_settings_special_system).setOnClickListener(VulnerabilityNavListener(this))
        findViewById<RelativeLayout>(R.id.rl_ic_settings_stability).setOnClickListener(StabilityClickListener(this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(LawFinishListener(this))
    }

    /**
     * When checkConnection is false, the connection state is never consulted. When it is true and
     * no device is connected, nothing is started and the intent is dropped. The given context
     * starts the activity, so it need not be this activity.
     */
    fun startActivityIfConnected(context: Context, intent: Intent, checkConnection: Boolean) {
        if (checkConnection) {
            if (DeviceManager2.getInstance().isConnected()) {
                context.startActivity(intent)
            } else {
                // The event carries only the string, and any EventBus subscriber listening for
                // MessageEvent can react to it.
                EventBus.getDefault().post(MessageEvent("BLUETOOTH_NOT_CONNECT"))
            }
        } else {
            context.startActivity(intent)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
