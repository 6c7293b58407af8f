/*
 * Screen for turning the hands of a pointer watch by hand. initView decides which PointerView and
 * mode buttons are visible from the stored device type, stores the clockwise flag and asks
 * BleManager to start homing. It then wires the rotate, mode and sync buttons to listener classes
 * that receive this activity. The "pointer_type" intent extra picks the mode: 1 means the screen
 * is part of first setup, so the toolbar back button is hidden and the back key opens
 * MainActivity. Any other value means the back key turns homing off again. When a theme colour is
 * set, it restyles the toolbar, the texts and the background.
 */
package com.dradanor.orunningplus.function.pointer

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.PointerView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.device.sync.BleManager
import app.device.sync.UserDataStore
import com.app.sdk.pointer.ClockHand
import app.pointer.ClockwiseClickListener
import app.pointer.CloseClickListener
import app.pointer.CounterclockwiseClickListener
import app.pointer.FaqClickSpan
import app.pointer.HourModeClickListener
import app.pointer.MinuteModeClickListener
import app.pointer.SyncTimeClickListener

class PointerActivity : BaseActivity() {

    @JvmField
    var pointerType = DEFAULT_POINTER_TYPE
    /**
     * Starts at Hour, matching the hour button that initView marks as selected.
     */
    @JvmField
    var currentHand = ClockHand.Hour
    /**
     * One PopupWindow per activity, full width and as tall as its content, reused by every
     * showPopupWindow call.
     */
    var popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {

        // On a "DEVICE_POINTER" device, the second PointerView takes the place of the first and
        // both mode buttons are hidden; the selection state set just below still applies to the
        // hidden buttons.
        if ("DEVICE_POINTER" == UserDataStore.getInstance().getDeviceInfo().deviceType) {
            findViewById<PointerView>(R.id.mv_pvView2).visibility = View.VISIBLE
            findViewById<PointerView>(R.id.mv_pvView).visibility = View.GONE
            findViewById<Button>(R.id.tv_minute_describe).visibility = View.GONE
            findViewById<Button>(R.id.tv_hour_describe).visibility = View.GONE
        }
        findViewById<Button>(R.id.tv_hour_describe).isSelected = true
        findViewById<Button>(R.id.tv_minute_describe).isSelected = false
        // Written as true on every entry, so each visit starts in clockwise direction whatever was
        // stored before.
        PreferenceStore.instance.putValue("whether_is_clockwise_not", true)
        // Homing is switched on for every entry; for entries other than type 1, onKeyUp switches
        // it off when the back key is released.
        BleManager
            .getInstance4()
            .setPointerHoming(true)
        pointerType = intent.getIntExtra("pointer_type", DEFAULT_POINTER_TYPE)
        if (pointerType == 1) {
            findViewById<ThemeTextView>(R.id.toolbar_back).apply {
                visibility = View.GONE
            }
            findViewById<ThemeTextView>(R.id.tv_pointer_describe).apply {
                text = OSportApplication.getContext().resources.getString(R.string.clock_pointer_connect_desc)
            }

            // Only the setup entry records "pointer_homing" in preferences.
            PreferenceStore.instance.putValue("pointer_homing", true)

        }
        // The first full stop of the title becomes a clickable FAQ icon
        val describe = OSportApplication.getContext().resources.getString(R.string.clock_pointer_connect_title)
        // The ASCII dot is searched first and the full-width "。" only as a fallback. If neither is
        // found, the describe view keeps its current text. For example, "Align the hands. Then
        // save" gives index 15, so the spans cover [15, 16).
        var indexDot = describe.indexOf(".")
        if (indexDot == -1) {
            indexDot = describe.indexOf("。")
        }
        if (indexDot != -1) {
            val builder = SpannableStringBuilder(describe)
            // Both spans cover the same single character, so the FAQ icon is drawn in place of the
            // dot and is also the tap target. Setting this builder below replaces any text set for
            // type 1 above.
            builder.setSpan(FaqClickSpan(".", this),
                indexDot,
                indexDot + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(ImageSpan(BitmapFactory.decodeResource(resources, R.drawable.pointer_faq)),
                indexDot,
                indexDot + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            findViewById<ThemeTextView>(R.id.tv_pointer_describe).apply {
                text = builder
                // Without LinkMovementMethod, the text view would not route taps to the span.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }



        AppLogger.log("输出type==$pointerType")


        if (themeColor?.globalTextColor != null) {
            val themeCustom = AppCustomConfig.getInstance().isThemeColorCustom
            // Recolouring is skipped only when the theme is named "white" and the custom theme
            // flag is true.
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

                findViewById<ThemeTextView>(R.id.toolbar_back).apply {

                    this.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                }
            }


            val backGroundColorLists = this.backGroundColorLists
            val white = ContextCompat.getColor(this, R.color.white)
            // Exactly two stored colours give a left-to-right gradient, and an empty entry becomes
            // white. For example, ["#FF0000", ""] gives red fading to white.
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
                val startColor = this.backGroundColorLists?.getOrNull(0)
                findViewById<LinearLayout>(R.id.ll_pointer_bgk).setBackgroundColor(
                    if (startColor.isNullOrEmpty()) white else Color.parseColor(startColor))
            }
        }


        findViewById<ToolbarTextView>(R.id.toolbar_title).apply {
            text = OSportApplication.getContext().resources.getString(R.string.watchface_pointer)
        }
        // Each listener gets this activity, so the actions for rotating, switching modes, syncing
        // and closing run against this screen.
        findViewById<ThemeTextView>(R.id.toolbar_back).setOnClickListener(CloseClickListener(this))

        findViewById<ImageView>(R.id.iv_pointer_reduction).setOnClickListener(CounterclockwiseClickListener(this))
        findViewById<ImageView>(R.id.iv_pointer_add).setOnClickListener(ClockwiseClickListener(this))
        findViewById<Button>(R.id.tv_minute_describe).setOnClickListener(MinuteModeClickListener(this))
        findViewById<Button>(R.id.tv_hour_describe).setOnClickListener(HourModeClickListener(this))
        findViewById<ThemeTextView>(R.id.tv_pointer_save).setOnClickListener(SyncTimeClickListener(this))

    }

    override fun initData() {

    }

    override fun initInfo() {
    }

    override fun getLayoutId(): Int = R.layout.activity_pointer

    override fun onClick(v: View) {
    }

    /**
     * 返回事件
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        //物理键：返回键
        if (pointerType == 1){
            // In setup mode, the back key closes this screen and opens MainActivity instead of
            // going back to the previous screen.
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    startTo(MainActivity::class.java)

                }
                else -> {

                }
            }
        }else{

            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {

                    // A normal entry ends homing when back is released, undoing the
                    // setPointerHoming(true) from initView.
                    BleManager.getInstance4().setPointerHoming(false)

                }


                else -> {

                }
            }
        }

        // The superclass still receives every key in both modes, so its default back handling also
        // runs.
        return super.onKeyUp(keyCode, event)
    }










    /**
     * Inflates pop_pointer again on every call and sets it as content even if the popup is already
     * open. It is only shown below view when not already showing. Focusable and outside-touchable
     * let a tap outside dismiss it, and disabling clipping lets it extend past the screen edges.
     */
    fun showPopupWindow(view: View) {

        val popupView = LayoutInflater.from(this).inflate(R.layout.pop_pointer, null)
        popupWindow.contentView = popupView
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isClippingEnabled = false
        if (!popupWindow.isShowing)
        {
            popupWindow.showAsDropDown(view)
            AppLogger.log("输出popupView$popupView")
        }
        popupWindow.setOnDismissListener { }
    }


    companion object {

        /**
         * Used when the intent has no "pointer_type" extra, so that case takes the normal path
         * rather than setup mode.
         */
        const val DEFAULT_POINTER_TYPE = 0
    }
}
