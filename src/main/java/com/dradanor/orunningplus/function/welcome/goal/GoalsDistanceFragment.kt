package com.dradanor.orunningplus.function.welcome.goal

import app.device.sync.UserDataStore
import app.util.PreferenceStore
import app.welcome.goal.GoalsDistanceNextListener
import app.welcome.goal.GoalsDistancePreviousListener
import app.welcome.goal.GoalsDistanceUnitListener
import app.welcome.goal.GoalsDistanceValueListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import kotlinx.android.synthetic.main.fragment_goals_distance.*

/**
 * Onboarding: the daily distance goal on one wheel and its unit (km / mile, stored as CURR_UNIT)
 * on the other; changing the unit refills the distance wheel. Next saves the goal.
 */
class GoalsDistanceFragment : BaseFragment() {

    @JvmField
    val userInfo: UserInfo = UserDataStore.getInstance().userInfo

    @JvmField
    var distanceValue: Float = userInfo.distanceGoal

    override fun getLayoutId(): Int = R.layout.fragment_goals_distance

    override fun initInjector() {
    }

    override fun initView() {
        val items: MutableList<String> = ArrayList()
        val unitListener = GoalsDistanceUnitListener(items, this)
        val unit = PreferenceStore.getInt("CURR_UNIT", 0)
        // Fills the distance wheel for the stored unit.
        unitListener.onItemSelected(unit)
        wv_one.setCyclic(false)
        wv_one.setTextColorCenter(iconColor)
        wv_one.currentItem = items.indexOf(distanceValue.toString()).coerceAtLeast(0)
        wv_one.setOnItemSelectedListener(GoalsDistanceValueListener(this, items))

        wv_two.setCyclic(false)
        wv_two.setTextColorCenter(iconColor)
        wv_two.adapter = ArrayWheelAdapter(mutableListOf(getString(R.string.kmdistanceunit), getString(R.string.imdistanceunit)))
        wv_two.currentItem = unit
        wv_two.setOnItemSelectedListener(unitListener)

        iv_previous.setOnClickListener(GoalsDistancePreviousListener(this))
        iv_next.setOnClickListener(GoalsDistanceNextListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    fun showWelecomNext() = (requireActivity() as InitUserInfoActivity).showNext()

    fun showWelecomPrevious() = (requireActivity() as InitUserInfoActivity).showPrevious()

    companion object {
        const val PAGE_INDEX = 3
    }
}
