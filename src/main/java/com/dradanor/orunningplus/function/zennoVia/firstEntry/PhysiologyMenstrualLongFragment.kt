/*
 * Lets the user pick a length between 2 and 8, starting at 5, on one page of the setup flow run by
 * InitUserZennoViaActivity. initView themes the views and routes five clickable views to onClick.
 * Depending on the view, onClick either steps the counter and refreshes its label, or moves the
 * host a page. Only the arrow path copies the value into the shared bean's period field.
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
import kotlinx.android.synthetic.main.fragment_physiology_menstrual_long.*

class PhysiologyMenstrualLongFragment : BaseFragment(),View.OnClickListener {

    // Fetched from the UserDataStore singleton once, at construction; onClick writes the chosen
    // length into this object.
    var menstruationBean = UserDataStore.getInstance().menstruationBean
    // Counter shown in tv_menstrual_day_long and kept within 2..8 by the two step buttons.
    // initView never writes it to the label, so the layout's text shows until the first tap.
    private var menstrualLength = 5

    override fun getLayoutId(): Int {
        return R.layout.fragment_physiology_menstrual_long
    }

    override fun initInjector() {

    }

    override fun initView() {
        // The whole theme, background included, is applied only when a global text colour is set;
        // otherwise the layout's colours stay.
        if (getglobalTextColor1() != "") {
            toolbar_long_title.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_cycle_long.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_cycle_prompt_long.setTextColor(AppUtils.parseColor(getgrayTextColor1()))
            tv_menstrual_cycle_Know_long.setTextColor(OSportApplication.getContext().resources.getColor(R.color.black))
            rl_menstrual_long.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            tv_menstrual_day_long.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_menstrual_long.setTextColor(AppUtils.parseColor(getgrayTextColor1()))

            // Exactly two entries give a left-to-right gradient; one entry, or three and more,
            // give a solid fill from the first.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val imageColorArg = IntArray(2)
                imageColorArg[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                imageColorArg[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, imageColorArg)
                rl_about_long_bgk.background = gd
            } else {
                rl_about_long_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }

        if (getnavImageColor1() != "") {
            val navImageColor = getnavImageColor1()
            iv_menstrual_cycle_long_back.setColorFilter(
                if (navImageColor == "" && TextUtils.isEmpty(navImageColor))
                    R.color.white
                else Color.parseColor(navImageColor)
            )
        }

        AppLogger.log("usernameFragment  init ")
        toolbar_long_title.text =
            OSportApplication.getContext().resources.getString(R.string.settings_zennoVia)

        // One listener serves all five views, and onClick tells them apart by view id.
        iv_menstrual_cycle_long_back?.setOnClickListener(this)
        iv_menstrual_cycle_previous_long?.setOnClickListener(this)
        tv_menstrual_cycle_Know_long.setOnClickListener(this)
        iv_menstrual_long_open.setOnClickListener(this)
        iv_menstrual_long.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_menstrual_cycle_long_back -> {
                showWelecomPrevious2()
            }
            R.id.iv_menstrual_cycle_previous_long -> {
                showWelecomNext2()
                // The length is stored only here, after the host is asked to advance. The "Know"
                // path skips the store, leaving the bean's earlier value.
                menstruationBean.period = menstrualLength
                AppLogger.log("bt_skipsaveuser  next")
            }

            R.id.tv_menstrual_cycle_Know_long -> {
                showWelecomNext2()
                AppLogger.log("iv_menstrual_cycle_Know  next")
            }
            R.id.iv_menstrual_long -> {
                // Example: from 3 one tap gives 2 and disables this button, so the length never
                // drops below 2. Each tap re-enables the plus button.
                menstrualLength--
                tv_menstrual_day_long.text = "" + menstrualLength
                if (menstrualLength == 2) {
                    iv_menstrual_long.isEnabled = false
                }
                iv_menstrual_long_open.isEnabled = true
            }
            R.id.iv_menstrual_long_open -> {
                // This mirrors the minus step: going from 7 to 8 disables plus, and each tap
                // re-enables minus.
                menstrualLength++
                tv_menstrual_day_long.text = "" + menstrualLength
                if (menstrualLength == 8) {
                    iv_menstrual_long_open.isEnabled = false
                }
                iv_menstrual_long.isEnabled = true
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun viewResume() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // requireActivity throws when the fragment is detached, and the cast throws ClassCastException
    // under any other host.
    fun showWelecomNext2() = (requireActivity() as InitUserZennoViaActivity).showNext()

    fun showWelecomPrevious2() = (requireActivity() as InitUserZennoViaActivity).showPrevious()
}
