/*
 * Themes and wires one page of the setup flow run by InitUserZennoViaActivity, and keeps no state
 * of its own. initView recolours the views from the colours BaseFragment supplies, sets the title
 * and attaches three click handlers. The arrow moves the host forward a page, while back and start
 * go through listener objects that are handed this fragment.
 */
package com.dradanor.orunningplus.function.zennoVia.firstEntry

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment

import app.event.MessageEvent
import app.zennovia.firstentry.CycleStartClickListener
import app.zennovia.firstentry.WelcomeBackClickListener
import app.util.AppUtils
import kotlinx.android.synthetic.main.fragmnet_physiology_goals.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 生理目标
 */
class PhysiologyGoalsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLayoutId(): Int {
       return R.layout.fragmnet_physiology_goals
    }

    override fun initInjector() {

    }

    override fun initView() {
        // Every theme colour in this block, the nav bar and page background included, is applied
        // only when a global text colour is set; with an empty one the layout's own colours stay.
        if (getglobalTextColor1() != "") {
            toolbar_complete_title.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_cycle_complete.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            rl_title_goals.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            // Exactly two entries give a left-to-right gradient, the first colour at the left edge
            // blending into the second at the right; any other list size falls to a solid fill
            // from the first entry only.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                var imageColorArg = IntArray(2)
                imageColorArg[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                imageColorArg[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                var gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, imageColorArg)
                rl_goals_bgk.background = gd
            } else {
                rl_goals_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }

        // The back arrow is tinted only when a nav image colour is given, and Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        if (getnavImageColor1() != "") {
            val navImageColor = getnavImageColor1()
            iv_menstrual_cycle_complete_back.setColorFilter(
                if (navImageColor == "" && TextUtils.isEmpty(navImageColor))
                    R.color.white
                else Color.parseColor(navImageColor)
            )
        }

        toolbar_complete_title.text =
            OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)

        iv_menstrual_cycle_complete_back.setOnClickListener(WelcomeBackClickListener(this))

        // Despite its id, this control moves the host forward.
        iv_menstrual_cycle_previous_complete.setOnClickListener { showWelecomNext2() }
        // The start button ends the set-up and opens the settings.
        tv_menstrual_cycle_complete.setOnClickListener(CycleStartClickListener(this))
    }

    override fun lazyLoadData() {

    }

    override fun viewResume() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the "DIAL_SEND_PROGRESS" type is matched, and its branch is empty, so a delivered event
     * changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "DIAL_SEND_PROGRESS" -> {

            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws ClassCastException
     * under any other host.
     */
    fun showWelecomNext2() = (requireActivity() as InitUserZennoViaActivity).showNext()

    fun showWelecomPrevious2() = (requireActivity() as InitUserZennoViaActivity).showPrevious()
}
