/*
 * Lets the user pick a photo for a custom watch face, previews it, and reports the progress and
 * result of pushing that face to the device. initView registers for EventBus, wires the photo and
 * start buttons to listener objects, and then tints the toolbar and background from the theme.
 * onActivityResult puts the picked image into imagePath and the preview. onGetEvent then follows
 * the DIAL_SEND_* messages until the end message closes the screen. The EventBus registration made
 * in initView is undone in onDestroy.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.benda.fitpro.R
import com.luck.picture.lib.entity.LocalMedia
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DataColorBean

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.DateUtils2
import app.clockface.dial.DialSendClickListener
import app.clockface.dial.PhotoSelectClickListener
import app.clockface.dial.TimeTextDirectionListener
import app.device.sync.UserDataStore
import app.event.MessageEvent

import java.util.Date

import kotlinx.android.synthetic.main.activity_custom_clock_face.*

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

/**
 * 自定义表盘
 */
class CustomClockFaceActivity : BaseActivity() {

    var selectedIndex = 0
    /**
     * When true, a key release no longer closes the activity; it starts out false.
     */
    var isDiaPushStateRimeOut = false
    /**
     * Compressed path of the last picked image; it stays empty until a pick succeeds.
     */
    var imagePath = ""

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun initView() {
        registerEventBus(this)
        val string = getString(R.string.custom_clockface)
        initToolbar(string, true)
        iv_selectphoto.setOnClickListener(PhotoSelectClickListener(this))
        btn_start.setOnClickListener(DialSendClickListener(this))

        //修改主题
        val themeColor: DataColorBean? = this.themeColor
        // All theme styling below runs only when the theme has a global text color, so a null
        // theme skips it.
        val colorTypesDev = themeColor?.globalTextColor
        if (colorTypesDev != null) {
            val themeColor1 = (AppCustomConfig.getInstance().isThemeColorCustom)
            // Toolbar colors are applied unless the theme is named white and custom theme colors
            // are enabled at the same time; an empty color string falls back to white.
            if (!"white".equals(
                    themeColor.themeName
                ) || !themeColor1
            ) {
                val value = themeColor.navBackColor
                toolbar.setBackgroundColor(
                    if (TextUtils.isEmpty(value)) Color.WHITE else Color.parseColor(value)
                )

                val navTextColor = themeColor.navTextColor
                toolbar_title.setTextColor(
                    if (TextUtils.isEmpty(navTextColor)) Color.WHITE
                    else Color.parseColor(navTextColor)
                )
            }
            val mBackGroundColorLists = getBackGroundColorLists()

            // Two entries give a left-to-right gradient, e.g. ["#000000","#FFFFFF"] fades from
            // black to white. Any other count uses the first entry, and an empty or null list
            // gives white through getOrNull and the isEmpty check.
            if (mBackGroundColorLists != null && mBackGroundColorLists.size == 2) {
                val colors: IntArray? = IntArray(2)
                var navBackColor: String? = mBackGroundColorLists.get(0)
                colors?.set(
                    0, if (TextUtils.isEmpty(navBackColor)) Color.WHITE
                    else Color.parseColor(navBackColor)
                )
                navBackColor = getBackGroundColorLists()?.get(1)
                colors?.set(
                    1, if (TextUtils.isEmpty(navBackColor)) Color.WHITE
                    else Color.parseColor(navBackColor)
                )
                val gradientDrawable: GradientDrawable? = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )
                ll_custom_bgk.background = gradientDrawable
            } else {
                val navBackColor = mBackGroundColorLists?.getOrNull(0)
                ll_custom_bgk.setBackgroundColor(
                    if (TextUtils.isEmpty(navBackColor)) Color.WHITE
                    else Color.parseColor(navBackColor)
                )
            }
        }
        // The back arrow is tinted only for themes not named white; an empty string gives white,
        // and any other value is parsed as a color.
        if (themeColor?.navImageColor != null) {
            if (!"white".equals(themeColor.themeName)) {
                val navTextColor = themeColor.navImageColor
                iv_back.setColorFilter(
                    if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) Color.WHITE
                    else Color.parseColor(navTextColor)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that match this request code and come back RESULT_OK are handled, so
        // cancelled picks change nothing.
        if (resultCode == (Activity.RESULT_OK) && requestCode == (188)) {
            val mediaList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used, and only when it has a compressed path.
            val selectedImage = mediaList.firstOrNull()
            if (selectedImage?.compressPath != null) {
                AppLogger.log("文件选择   " + selectedImage.compressPath)
                val deviceInfo = UserDataStore.getInstance().deviceInfo
                // Every device type stores the same compressed path; only the OPLAYER check below
                // changes what happens next.
                if (deviceInfo.deviceType == "DEVICE_CRP") {
                    imagePath = selectedImage.compressPath
                } else if (deviceInfo.deviceType == "DEVICE_EVMERO") {
                    imagePath = selectedImage.compressPath
                } else {
                    imagePath = selectedImage.compressPath
                }
                Glide.with(this).load(selectedImage.compressPath).into(iv_selectphoto)

                // On OPLAYER devices the current time, formatted as HH:mm, is shown over the
                // preview, and a direction listener bound to this activity is attached to it.
                if (deviceInfo.deviceType == "DEVICE_OPLAYER") {
                    //显示一个默认的时间到图片上
                    val clockTextStr = DateUtils2.formatDate(Date(), "HH:mm")
                    tv_custom_clock_text.setText(clockTextStr)
                    tv_custom_clock_text.setVisibility(View.VISIBLE)
                    tv_custom_clock_text.setLayout()
                    tv_custom_clock_text.setTimeTextDirectionListener(
                        TimeTextDirectionListener(
                            this
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun initData() {
    }

    override fun initInfo() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        val messageType = event.messageType
        // DIAL_SEND_START only logs. DIAL_SEND_PROGRESS carries an Int for the progress view.
        // DIAL_SEND_END carries a Boolean result, hides the progress view, shows a toast and
        // closes the screen.
        if (messageType == "DIAL_SEND_START") {
            AppLogger.log("表盘推送开始")
        } else if (messageType == "DIAL_SEND_END") {
            adb_send.visibility = View.GONE
            // The message must be a Boolean here; any other type makes the cast throw
            // ClassCastException.
            val diaPushResult = event.message as Boolean
            if (diaPushResult) {
                showToast(getString(R.string.watchface_update_success))
            } else {
                showToast(getString(R.string.watchpusherror))
            }
            finish()
        } else if (messageType == "DIAL_SEND_PROGRESS") {
            // The progress message must carry an Int, which is passed straight to the progress
            // view.
            val progress = event.message as Int
            AppLogger.log("表盘推送进度  1 " + progress)
            adb_send.setProgress(progress)
        }
    }

    override fun onClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_clock_face
    }

    /**
     * Consumes every key release and closes the screen unless isDiaPushStateRimeOut is set.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if(!isDiaPushStateRimeOut){
            finish()
        }
        return true
    }
}
