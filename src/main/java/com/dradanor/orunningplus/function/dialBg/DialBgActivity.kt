/*
 * Shows a three-column grid of dial background images, colors the toolbar, back arrow and page
 * background from the current theme, and may request clock dial data from a server. The list and
 * adapter are created in initView, and the same list object is handed to the adapter as its data.
 * The request runs only when a battery level is reported. It is sent on an IO thread, and its
 * result, error and completion are delivered on the main thread to three separate handlers. The
 * subscription is kept in a field so onDestroy can cancel it.
 */
package com.dradanor.orunningplus.function.dialBg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.ApiClient
import app.clockface.dial.ClockDialCheckApi
import app.dial.background.DialBgItemClickListener
import app.dial.background.DialBgErrorConsumer
import app.dial.background.WallpaperResponseConsumer
import app.dial.background.DialBgCompleteRunnable
import app.device.sync.UserDataStore
import app.device.sync.DeviceManager2
import app.util.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_dial_bg.*

class DialBgActivity: BaseActivity(){
    // Assigned only in initView, so reading it or dialBgAdapter earlier throws
    // UninitializedPropertyAccessException; the adapter binds rows from this same list object.
    lateinit var dialBgList: MutableList<String>
    lateinit var dialBgAdapter: DialBgAdapter
    // Stays null when the battery check skips the request, which is why onDestroy disposes it with
    // a safe call.
    private var wallpaperDisposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_dial_bg
    }

    override fun initView() {
        initToolbar(getString(R.string.watchface_mydesign),true)
        dialBgList = ArrayList()
        dialBgAdapter = DialBgAdapter(R.layout.item_dial_bg,dialBgList)
        dialBgAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rv_dial_bg.layoutManager = GridLayoutManager(this, 3)
        // The listener is built with this activity, so item taps are handled against this screen.
        dialBgAdapter.setOnItemClickListener(DialBgItemClickListener(this))
        rv_dial_bg.adapter = dialBgAdapter
        // Toolbar colors are applied only when the theme defines a global text color; a custom
        // theme named "white" leaves the toolbar as the layout set it.
        if (themeColor?.globalTextColor != null) {
            if (AppCustomConfig.getInstance().isThemeColorCustom && themeColor?.themeName == "white") {
                //动态更换颜色
            } else {
                // An empty navBackColor falls back to white; any other value goes to
                // Color.parseColor, e.g. "#1A1A1A".
                toolbar.setBackgroundColor(
                    if (TextUtils.isEmpty(
                            themeColor?.navBackColor
                        )
                    ) Color.WHITE else Color.parseColor(
                        themeColor?.navBackColor
                    )
                )
                toolbar_title.setTextColor(
                    if (themeColor?.navTextColor == "" && TextUtils.isEmpty(
                            themeColor?.navTextColor
                        )
                    ) Color.WHITE else Color.parseColor(
                        themeColor?.navTextColor
                    )
                )
            }
        }
        // The back icon is tinted from navImageColor unless the theme is named "white".
        if (themeColor?.navImageColor != null) {
            if (themeColor?.themeName != "white") iv_back.setColorFilter(
                if (themeColor?.navImageColor == "" && TextUtils.isEmpty(
                        themeColor?.navImageColor
                    )
                ) Color.WHITE else Color.parseColor(
                    themeColor?.navImageColor
                )
            )
        }
        // Exactly two entries give a left-to-right gradient, e.g. ["#FF0000", "#0000FF"] blends
        // from red at the left edge to blue at the right.
        if (getBackGroundColorLists()?.size == 2) {
            val mGradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(0)
                        )
                    ) Color.WHITE else Color.parseColor(
                        getBackGroundColorLists()?.get(0)
                    ),
                    if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(1)
                        )
                    ) Color.WHITE else Color.parseColor(
                        getBackGroundColorLists()?.get(1)
                    )
                )
            )
            ll_diagnostics_bg_bgk.background = mGradientDrawable
        } else {
            // Any list size other than two uses only the first entry as a flat color, with white
            // when that entry is empty.
            ll_diagnostics_bg_bgk.setBackgroundColor(
                if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                        getBackGroundColorLists()?.get(0)
                    )
                ) Color.WHITE else Color.parseColor(
                    getBackGroundColorLists()?.get(0)
                )
            )
        }
        val serverParameter = OSportApplication.serverParameter
        // The server request is made only when a battery level is available; the device-type
        // switch itself only logs when the type matches none of the listed names.
        if(AndroidUtils.getBatteryLevel()!=null){
            when(UserDataStore.getInstance().getDeviceInfo().deviceType){
                "DEVICE_FUNDO"->{

                }
                "DEVICE_OPLAYER"->{

                }
                "DEVICE_FITCLOUD"->{

                }
                "DEVICE_CRP"->{

                }
                else -> {
                    AppLogger.log("未知设备类型");
                }
            }
            // The base URL for the dial check comes from the application string stored under
            // "otav2_url".
            val checkClockDialUrl = OSportApplication.getString("otav2_url")
            AppLogger.log("checkClockDial $checkClockDialUrl")
            // The call is sent with both server parameter maps and the value 1. It runs on
            // Schedulers.io() and is observed on the main thread, so the response handler can
            // touch views.
            wallpaperDisposable = ApiClient.instance.createRetrofit(checkClockDialUrl)
                .create(ClockDialCheckApi::class.java)
                .checkClockDial(
                    serverParameter.valueMap,
                    serverParameter.crcValueMap, 1
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    WallpaperResponseConsumer(this),
                    DialBgErrorConsumer.INSTANCE,
                    DialBgCompleteRunnable.INSTANCE)
        }
    }


    override fun initData() {

    }

    override fun initInfo() {

    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a pending response from reaching a finished
        // activity.
        wallpaperDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
