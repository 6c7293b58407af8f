package com.dradanor.orunningplus.function.welcome.goal

import app.device.sync.UserDataStore
import app.welcome.goal.GoalsSleepNextListener
import app.welcome.goal.GoalsSleepPreviousListener
import app.welcome.goal.SleepBedtimeListener
import app.welcome.goal.SleepWakeListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import kotlinx.android.synthetic.main.fragment_goals_sleep.*

/**
 * Onboarding: the nightly sleep goal as hours (wheel one) and minutes (wheel two); next saves
 * it in minutes.
 */
class GoalsSleepFragment : BaseFragment() {

    @JvmField
    val userInfo: UserInfo = UserDataStore.getInstance().userInfo

    /** The stored goal's hours and minutes (480 min, the first run's goal, gives 8 and 0). */
    @JvmField
    var hours: String = (userInfo.sleepGoal / 60).toString()

    @JvmField
    var minutes: String = (userInfo.sleepGoal % 60).toString()

    @JvmField
    var sleepGoal: Int = userInfo.sleepGoal

    override fun getLayoutId(): Int = R.layout.fragment_goals_sleep

    override fun initInjector() {
    }

    override fun initView() {
        val hourItems: MutableList<String> = (0..12).map { it.toString() }.toMutableList()
        val minuteItems: MutableList<String> = (0..50 step 10).map { it.toString() }.toMutableList()
        wv_one.setCyclic(false)
        wv_one.setTextColorCenter(iconColor)
        wv_one.adapter = ArrayWheelAdapter(hourItems)
        wv_one.currentItem = hourItems.indexOf(hours).coerceAtLeast(0)
        wv_one.setOnItemSelectedListener(SleepBedtimeListener(this, hourItems))
        wv_two.setCyclic(false)
        wv_two.setTextColorCenter(iconColor)
        wv_two.adapter = ArrayWheelAdapter(minuteItems)
        wv_two.currentItem = minuteItems.indexOf(minutes).coerceAtLeast(0)
        wv_two.setOnItemSelectedListener(SleepWakeListener(this, minuteItems))
        iv_previous.setOnClickListener(GoalsSleepPreviousListener(this))
        iv_next.setOnClickListener(GoalsSleepNextListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    fun showWelecomNext() = (requireActivity() as InitUserInfoActivity).showNext()

    fun showWelecomPrevious() = (requireActivity() as InitUserInfoActivity).showPrevious()

    companion object {
        const val PAGE_INDEX = 5
    }
}
