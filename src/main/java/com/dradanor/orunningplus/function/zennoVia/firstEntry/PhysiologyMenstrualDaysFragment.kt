/*
 * Lets the user pick a day count between 21 and 35, starting at 28, on one page of the setup flow
 * run by InitUserZennoViaActivity. initView themes the views and routes all five clickable views
 * to onClick. Depending on the view, onClick either steps the counter and refreshes its label, or
 * moves the host a page. Only the arrow path also copies the count into the shared menstruation
 * bean.
 */
package com.dradanor.orunningplus.function.zennoVia.firstEntry

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment

import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.AppUtils
import kotlinx.android.synthetic.main.fragment_physiology_menstrual_days.*

class PhysiologyMenstrualDaysFragment : BaseFragment(),View.OnClickListener  {

    // Fetched from the UserDataStore singleton once, when the fragment is constructed; onClick
    // later writes the chosen count into this object.
    var menstruationBean = UserDataStore.getInstance().menstruationBean
    // Counter shown in tv_menstrual_day. The minus and plus buttons keep it within 21..35 by
    // disabling themselves at the ends. initView never writes it to the label, so the layout's
    // text shows until the first step.
    private var menstrualDays = 28
    override fun getLayoutId(): Int {
        return R.layout.fragment_physiology_menstrual_days
    }

    override fun initInjector() {

    }

    override fun initView() {
        // Every theme colour here, the background included, is applied only when a global text
        // colour is set.
        if (getglobalTextColor1() != "") {
            toolbar_title.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_cycle.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_cycle_prompt.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            rl_menstrual_days.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            tv_menstrual_cycle_Know.setTextColor(OSportApplication.getContext().resources.getColor(R.color.black))
            tv_menstrual_day.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_days.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            // Two entries give a left-to-right gradient; any other list size falls to a solid fill
            // from the first entry.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val imageColorArg = IntArray(2)
                imageColorArg[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                imageColorArg[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, imageColorArg)
                rl_about_days_bgk.background = gd
            } else {
                rl_about_days_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }

        if (getnavImageColor1() != "") {
            val navImageColor = getnavImageColor1()
            iv_menstrual_cycle_back.setColorFilter(
                if (navImageColor == "" && TextUtils.isEmpty(navImageColor))
                    R.color.white
                else Color.parseColor(navImageColor)
            )
        }

        AppLogger.log("usernameFragment  init ")
        toolbar_title.text =
            OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)

        // All five views share this fragment as listener, and onClick tells them apart by view id.
        iv_menstrual_cycle_back?.setOnClickListener(this)
        iv_menstrual_cycle_previous?.setOnClickListener(this)
        tv_menstrual_cycle_Know.setOnClickListener(this)
        iv_menstrual_days_open.setOnClickListener(this)
        iv_menstrual_days.setOnClickListener(this)
    }

    override fun lazyLoadData() {

    }

    override fun viewResume() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_menstrual_cycle_back -> {
                showWelecomPrevious2()
            }
            R.id.iv_menstrual_cycle_previous -> {
                showWelecomNext2()
                // The count is stored only on this path, after the host is asked to advance. The
                // "Know" button below advances without storing it, leaving the bean's earlier
                // value.
                menstruationBean.periodMenstruation = menstrualDays

                AppLogger.log("bt_skipsaveuser  next")
            }
            R.id.tv_menstrual_cycle_Know -> {
                showWelecomNext2()
                AppLogger.log("iv_menstrual_cycle_Know  next")
            }
            R.id.iv_menstrual_days -> {
                // Example: from 22 one tap gives 21 and disables this button, so the count never
                // goes below 21. Every tap re-enables the plus button.
                menstrualDays--
                tv_menstrual_day.text = "" + menstrualDays
                if (menstrualDays == 21) {
                    iv_menstrual_days.isEnabled = false
                }
                iv_menstrual_days_open.isEnabled = true
            }
            R.id.iv_menstrual_days_open -> {
                // This mirrors the minus step: going from 34 to 35 disables plus, and every tap
                // re-enables minus.
                menstrualDays++
                tv_menstrual_day.text = "" + menstrualDays
                if (menstrualDays == 35) {
                    iv_menstrual_days_open.isEnabled = false
                }
                iv_menstrual_days.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Both helpers need the fragment attached to an InitUserZennoViaActivity; otherwise
    // requireActivity or the cast throws.
    fun showWelecomNext2() = (requireActivity() as InitUserZennoViaActivity).showNext()

    fun showWelecomPrevious2() = (requireActivity() as InitUserZennoViaActivity).showPrevious()
}
