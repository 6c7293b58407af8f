package com.dradanor.orunningplus.function.welcome.goal

import app.device.sync.UserDataStore
import app.welcome.goal.GoalsStepNextListener
import app.welcome.goal.GoalsStepPreviousListener
import app.welcome.goal.StepGoalListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import kotlinx.android.synthetic.main.fragment_goals_step.*

/** Onboarding: the daily step goal, picked on a wheel (1000 to 50000 by 1000); next saves it. */
class GoalsStepFragment : BaseFragment() {

    @JvmField
    val userInfo: UserInfo = UserDataStore.getInstance().userInfo

    @JvmField
    var stepGoal: Int = userInfo.stepGoal

    override fun getLayoutId(): Int = R.layout.fragment_goals_step

    override fun initInjector() {
    }

    override fun initView() {
        val items: MutableList<String> = (1000..50000 step 1000).map { it.toString() }.toMutableList()
        wv_one.setCyclic(false)
        wv_one.setTextColorCenter(iconColor)
        wv_one.adapter = ArrayWheelAdapter(items)
        wv_one.currentItem = items.indexOf(stepGoal.toString()).coerceAtLeast(0)
        wv_one.setOnItemSelectedListener(StepGoalListener(this, items))
        iv_previous.setOnClickListener(GoalsStepPreviousListener(this))
        iv_next.setOnClickListener(GoalsStepNextListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    fun showWelecomNext() = (requireActivity() as InitUserInfoActivity).showNext()

    fun showWelecomPrevious() = (requireActivity() as InitUserInfoActivity).showPrevious()

    companion object {
        const val PAGE_INDEX = 2
    }
}
