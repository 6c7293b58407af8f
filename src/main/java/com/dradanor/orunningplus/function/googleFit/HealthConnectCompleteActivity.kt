/*
 * Shows the closing screen of the Health Connect flow: it themes the toolbar and background from
 * the activity's theme data, wires the button to HealthConnectCompleteCloseListener, and fills the
 * title and description with the app's name. All the work happens in initView; the other lifecycle
 * overrides are empty.
 */
package com.dradanor.orunningplus.function.googleFit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.util.AppCustomConfig
import app.util.AppUtils
import app.googlefit.HealthConnectCompleteCloseListener

class HealthConnectCompleteActivity : BaseActivity() {
    override fun initData() {

    }

    override fun initInfo() {

    }

    override fun initView() {
        initToolbar("", false)
        // Theming is applied only when the theme defines globalTextColor; otherwise the layout
        // keeps its own colours and only the button and texts below are set.
        if (themeColor?.globalTextColor != null) {
            val colorCustom = AppCustomConfig.getInstance().isThemeColorCustom
            // Skips recolouring the toolbar only in one case: the theme is "white" and custom
            // theme colours are on. The white fallback is chosen only when navBackColor is the
            // empty string; any other value goes to Color.parseColor.
            if (themeColor?.themeName != "white" || !colorCustom) {
                findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                    if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor)
                )
            }
            findViewById<ThemeTextView>(R.id.tv_complete_title).setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
            findViewById<ThemeTextView>(R.id.tv_complete_content).setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
            // Exactly two entries give a left-to-right gradient, for example ["#FF0000",
            // "#0000FF"] fades red into blue. One entry, or three or more, fall through to a solid
            // fill with the first colour.
            if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(backGroundColorLists?.get(0)),
                        AppUtils.parseColor(backGroundColorLists?.get(1))
                    )
                )
                findViewById<LinearLayout>(R.id.ll_health_connect_complete).let {
                    it.background = gradientDrawable
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_health_connect_complete).let {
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
        findViewById<ThemeTextView>(R.id.bt_complete).apply {
            setOnClickListener(HealthConnectCompleteCloseListener(this@HealthConnectCompleteActivity))
        }
        // Both texts are format strings that take the app name as their argument, so the same name
        // appears in the title and in the description.
        val appName = AppUtils.getAppName(OSportApplication.getContext())
        findViewById<ThemeTextView>(R.id.tv_complete_title).text = String.format(
            resources.getString(R.string.health_connect_complete_tip),
            appName
        )
        findViewById<ThemeTextView>(R.id.tv_complete_content).text = String.format(
            resources.getString(R.string.health_connect_complete_description),
            appName
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_health_connect_complete
    }

    override fun onClick(v: View) {

    }

    companion object {

        const val DEFAULT_INT = 0

    }


}
