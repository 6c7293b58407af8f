/*
 * Hosts the dial screen: it themes the toolbar and backgrounds, shows a progress area, and swaps
 * in one of two child dial fragments once a refresh message arrives. initView registers for
 * EventBus and starts a Countdown with a DialRefreshCallback. A sticky dial_main_fragment_refresh
 * MessageEvent cancels that countdown and calls showDialFragment, which picks the child by the
 * stored dial version. Both the registration and the countdown are released in onDestroyView.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment

import app.clockface.dial.DialRefreshCallback
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import app.util.PreferenceStore

import kotlinx.android.synthetic.main.fragment_dial_container.*

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

/**
 * 表盘容器
 */
class DialContainerFragment : BaseFragment() {


    /**
     * Set in initView after registerEventBus. A sticky event can be delivered during registration,
     * before this field is assigned, which is why onGetEvent checks isInitialized.
     */
    lateinit var timerTools:Countdown;
    /**
     * Each child is created lazily once and then reused, so repeated refreshes put the same
     * instance back into the container.
     */
    private val clockFaceFragment by lazy { ClockFaceFragmentIC() }
    private val massiveDialFragment by lazy { MassiveDialFragment() }
    /**
     * Read once when the fragment is constructed; on the white theme, one package gets a
     * colorPrimary title instead of the nav text color.
     */
    private val packageName = AppUtils.getPackageName2(OSportApplication.getContext())

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dial_container
    }

    override fun initInjector() {
    }

    override fun initView() {
        registerEventBus(this)
        // All theming is skipped when getNavBackColor1 returns an empty string.
        if (getNavBackColor1() != "") {

            //修改主题
            val themeColor = this.themeColor
            if (!"white".equals(themeColor?.themeName)) {
                val navBackColor = getNavBackColor1()
                val color11: Int = if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) {
                    R.color.white
                } else {
                    Color.parseColor(navBackColor)
                }
                toolbar.setBackgroundColor(color11)
            }
            if ("com.dradanor.silvercrestwatch".equals(packageName) && "white".equals(
                    themeColor?.themeName
                )
            ) {
                toolbar_title.setTextColor(
                    ContextCompat.getColor(OSportApplication.getContext(), R.color.colorPrimary)
                )
            } else {
                toolbar_title.setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    )
                )
            }

            val backGroundColorLists = getBackGroundColorLists()
            // Two colors make one left-to-right gradient shared by the outer background and the
            // child container; otherwise both views get the first color.
            if (backGroundColorLists != null && backGroundColorLists.size == 2) {
                val colors = IntArray(2)
                colors[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                colors[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )
                fragment_dial_container_bg.background = gradientDrawable
                dial_fragment_container.background = gradientDrawable
            } else {
                fragment_dial_container_bg.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
                dial_fragment_container.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(0)
                    )
                )

            }
        }

        val string = getString(R.string.main_clock_face)
        initToolbar(string)

        timerTools = Countdown()
        // Started with 30000L and a callback bound to this fragment; a refresh event cancels it.
        timerTools.start(30000L, DialRefreshCallback(this))
    }

    fun showDialFragment() {
        //获取表盘版本号
        val dialVersion = PreferenceStore.getInt("oplayer_device_dial_version", DEFAULT_INT)
        // Hides the progress area and reveals the container; the ?. calls skip this when the view
        // no longer exists.
        progressBar_rl?.visibility = View.GONE
        dial_fragment_container?.visibility = View.VISIBLE
        AppLogger.log("DIAL_MAIN_FRAGMENT_REFRESH 收到更新通知！！！")
        if (dialVersion == 1) {
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(
                R.id.dial_fragment_container,
                clockFaceFragment
            )
            // A queued commit; allowing state loss means a refresh after onSaveInstanceState does
            // not throw.
            beginTransaction.commitAllowingStateLoss()
        } else {
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.dial_fragment_container, massiveDialFragment)
            beginTransaction.commitNowAllowingStateLoss()
            // The commit runs at once, so the child's view exists when this container is started.
            // If it does not exist yet, toolbar is null and the hide is skipped.
            massiveDialFragment.toolbar?.visibility = View.GONE
        }
    }

    /**
     * Marked sticky, so a refresh posted before this fragment registered is still delivered when
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        val messageType = event.messageType
        if (messageType == "dial_main_fragment_refresh") {
            //表盘主菜单刷新
            if(::timerTools.isInitialized)
            timerTools.cancel()
            showDialFragment()
        }else if(messageType == "DIAL_KCT_SUPPORT"){
            AppLogger.log("DIAL_OPLAYER_SUPPORT 收到更新通知！！！")
        }

    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus(this)
        // Stops the countdown started in initView, alongside unregistering, so neither lasts
        // beyond this view.
        timerTools.cancel()
    }
}
