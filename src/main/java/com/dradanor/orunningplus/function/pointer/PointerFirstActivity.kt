/*
 * Guide screen shown before the hands of a pointer watch are first aligned. When the screen is
 * created, the init block reads PointerBluetoothManager.instance before any view is set up.
 * initView stores the current device's BLE address in preferences and applies theme colours to the
 * toolbar, texts, background and back icon. It then hooks the two buttons to FinishClickListener
 * and StartPointerClickListener, which receive this activity. On release, the back key always
 * closes this screen and opens MainActivity.
 */
package com.dradanor.orunningplus.function.pointer

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import app.device.sync.PointerBluetoothManager
import app.device.sync.UserDataStore
import app.pointer.FinishClickListener
import app.pointer.StartPointerClickListener

/**
 * 首次连接指针表，对针之前的引导页面
 */
class PointerFirstActivity : BaseActivity() {

    /**
     * Runs at construction, so the instance is obtained before onCreate and initView.
     */
    init {
        PointerBluetoothManager.instance
    }

    override fun initView() {
        // Written on each visit under "pointer_hand_watch_dever", so the stored address follows
        // whichever device the user data store holds at that moment.
        PreferenceStore.instance.putValue("pointer_hand_watch_dever", UserDataStore.getInstance().getDeviceInfo().bleAddress)

        val white = ContextCompat.getColor(this, R.color.white)
        if (themeColor?.globalTextColor != null) {
            val themeCustom = AppCustomConfig.getInstance().isThemeColorCustom
            // Same rule as the pointer screen: only a "white" theme with the custom flag set keeps
            // the layout's own colours.
            if (themeColor?.themeName != "white" || themeCustom == false) {
                findViewById<RelativeLayout>(R.id.toolbar).apply {
                    this.setBackgroundColor(AppUtils.parseColor(themeColor?.navBackColor))
                }

                findViewById<ToolbarTextView>(R.id.toolbar_title).apply {
                    this.setTextColor(AppUtils.parseColor(themeColor?.navTextColor))

                }
                findViewById<ThemeTextView>(R.id.tv_pointer_save).apply {
                    this.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))

                }

                findViewById<ThemeTextView>(R.id.tv_pointer_describe).apply {
                    this.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))

                }

                findViewById<ThemeTextView>(R.id.pointer_first_align).apply {

                    this.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                }

                findViewById<ThemeTextView>(R.id.bt_dial_design_push).apply {

                    this.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                }
            }


            val backGroundColorLists = this.backGroundColorLists
            // Two stored colours give a left-to-right gradient, and an empty entry falls back to
            // white.
            if (backGroundColorLists != null && backGroundColorLists.size == 2) {
                val startColor = this.backGroundColorLists?.get(0)
                val endColor = this.backGroundColorLists?.get(1)
                val colors = intArrayOf(
                    if (startColor == "" && TextUtils.isEmpty(startColor)) white else Color.parseColor(startColor),
                    if (endColor == "" && TextUtils.isEmpty(endColor)) white else Color.parseColor(endColor)
                )

                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )

                findViewById<LinearLayout>(R.id.ll_pointer_bgk).setBackground(drawable)

            } else if (themeColor?.themeName != "") {
                val startColor = backGroundColorLists?.getOrNull(0)
                findViewById<LinearLayout>(R.id.ll_pointer_bgk).setBackgroundColor(
                    if (TextUtils.isEmpty(startColor)) white else Color.parseColor(startColor))
            }
        }


        // The back arrow is tinted only when navImageColor is set and the theme is not "white",
        // and an empty value tints it white.
        if (themeColor?.navImageColor != null) {
            if (themeColor?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_back).apply {
                    val navImageColor = themeColor?.navImageColor
                    this.setColorFilter(if (navImageColor == "" && TextUtils.isEmpty(navImageColor))
                        white else Color.parseColor(navImageColor))
                }
            }

        }

        findViewById<ToolbarTextView>(R.id.toolbar_title).apply {
            text = OSportApplication.getContext().resources.getString(R.string.setting_watch_hand)
        }
        // bt_dial_design_push closes the guide, and pointer_first_align starts the alignment step;
        // both listeners act on this activity.
        findViewById<ThemeTextView>(R.id.bt_dial_design_push).setOnClickListener(FinishClickListener(this))
        findViewById<ThemeTextView>(R.id.pointer_first_align).setOnClickListener(StartPointerClickListener(this))


    }

    override fun initData() {

    }

    override fun initInfo() {
    }

    override fun getLayoutId(): Int = R.layout.activity_first_pointer

    override fun onClick(v: View) {
    }

    /**
     * 返回事件
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        //物理键：返回键
        when (keyCode) {
            // Back never returns to the previous screen here: it finishes the guide and opens
            // MainActivity.
            KeyEvent.KEYCODE_BACK -> {
                finish()
                startTo(MainActivity::class.java)
            }
            else -> {

            }
        }


        // The superclass still gets the key event after the back handling above.
        return super.onKeyUp(keyCode, event)
    }



    companion object {


        const val DEFAULT_POINTER_TYPE = 0

    }
}
