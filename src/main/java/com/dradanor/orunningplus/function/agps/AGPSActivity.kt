/*
 * Shows the AGPS sync screen. It colors the toolbar, description text and background from the
 * inherited theme settings, and hands the sync button's clicks to AgpsDownloadClickListener. It
 * then follows the transfer through EventBus messages. The activity registers on the bus in
 * initView and unregisters in onDestroy, so onGetEvent only receives messages while the screen
 * exists. Progress events move the button's progress indicator, and the end event resets the
 * button and replaces this screen with a fresh instance of itself.
 */
package com.dradanor.orunningplus.function.agps

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import app.agps.AgpsDownloadClickListener
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_agps.*
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AGPSActivity : BaseActivity() {
    var syncCallback: Disposable? = null

    /**
     * 是否正在同步
     **/
    var isSyncing = false

    override fun getLayoutId(): Int {
        return R.layout.activity_agps
    }

    override fun initView() {
        registerEventBus(this)
        initToolbar(getString(R.string.setting_agps), true)
        // The listener receives this activity and starts the download and push, and the outcome
        // comes back as MessageEvents handled in onGetEvent.
        adb_sync.setOnClickListener(AgpsDownloadClickListener(this))

        // Theming runs only when a global text color is set; each color string that equals ""
        // falls back to the white resource, and any other string goes through Color.parseColor.
        themeColor?.globalTextColor?.let {
            // With a custom white theme the toolbar and its title keep the colors from the layout.
            if (AppCustomConfig.getInstance().isThemeColorCustom && themeColor?.themeName == "white") {

            } else {
                toolbar.setBackgroundColor(
                    if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)) resources.getColor(
                        R.color.white
                    ) else Color.parseColor(themeColor?.navBackColor)
                )
                toolbar_title.setTextColor(
                    if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)) resources.getColor(
                        R.color.white
                    ) else Color.parseColor(themeColor?.navTextColor)
                )
            }
            tv_describe.setTextColor(if (themeColor?.globalTextColor == "" && TextUtils.isEmpty(themeColor?.globalTextColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.globalTextColor))

            // Exactly two background entries become a left-to-right gradient; any other count uses
            // only the first entry as a solid color.
            if (backGroundColorLists?.size == 2) {
                val color = intArrayOf(
                    if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) resources.getColor(
                        R.color.white
                    ) else Color.parseColor(backGroundColorLists?.get(0)),
                    if (backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(backGroundColorLists?.get(1))) resources.getColor(
                        R.color.white
                    ) else Color.parseColor(backGroundColorLists?.get(1))
                )
                val colors = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color)
                ll_agps_bgk.background = colors
            } else {
                ll_agps_bgk.setBackgroundColor(if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) resources.getColor(
                    R.color.white
                ) else Color.parseColor(backGroundColorLists?.get(0)))
            }
        }
        // The back arrow is tinted only when the theme name is not "white".
        themeColor?.navImageColor?.let { color ->
            if (themeColor?.themeName != "white") iv_back.setColorFilter(if (themeColor?.navImageColor == "" && TextUtils.isEmpty(themeColor?.navImageColor)) resources.getColor(
                R.color.white
            ) else Color.parseColor(themeColor?.navImageColor))
        }
    }

    override fun initData() {

    }

    override fun initInfo() {
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent() {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        val eventType = event.messageType
        // The type is a plain string key, and message types other than the two handled below are
        // ignored.
        when (eventType) {
            "DIAL_SEND_PROGRESS" -> {
                // The payload is cast to Int here, so a message of this type carrying any other
                // type makes the cast throw.
                var progress = event.message as Int
                AppLogger.log("AGPS推送进度  1 $progress")
                // The watch link posts non-dial transfers shifted by 100, so 140 stands for 40.
                if (progress >= 100) {
                    progress -= 100
                }
                adb_sync.setProgress(progress)
            }
            "DIAL_SEND_END" -> {
                AppLogger.log("AGPS推送成功")
                adb_sync.invalidate()
                adb_sync.reset()
                // Finishing and then starting this same activity rebuilds the screen, so the next
                // sync begins from a freshly inflated layout.
                finish()
                startTo(AGPSActivity::class.java)
                isSyncing = false
            }
        }
    }
}
