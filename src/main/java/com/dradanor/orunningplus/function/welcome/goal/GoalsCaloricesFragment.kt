package com.dradanor.orunningplus.function.welcome.goal

import app.device.sync.UserDataStore
import app.welcome.goal.GoalsCaloriesItemListener
import app.welcome.goal.GoalsCaloriesNextListener
import app.welcome.goal.GoalsCaloriesPreviousListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import kotlinx.android.synthetic.main.fragment_goals_calories.*

/** Onboarding: the daily calorie goal (kcal, 100 to 2000 by 50); next saves it. */
class GoalsCaloricesFragment : BaseFragment() {

    @JvmField
    val userInfo: UserInfo = UserDataStore.getInstance().userInfo

    @JvmField
    var caloriesGoal: Int = userInfo.caloriesGoal

    override fun getLayoutId(): Int = R.layout.fragment_goals_calories

    override fun initInjector() {
    }

    override fun initView() {
        val items: MutableList<String> = (100..2000 step 50).map { it.toString() }.toMutableList()
        wv_one.setCyclic(false)
        wv_one.setTextColorCenter(iconColor)
        wv_one.adapter = ArrayWheelAdapter(items)
        wv_one.currentItem = items.indexOf(caloriesGoal.toString()).coerceAtLeast(0)
        wv_one.setOnItemSelectedListener(GoalsCaloriesItemListener(this, items))
        iv_previous.setOnClickListener(GoalsCaloriesPreviousListener(this))
        iv_next.setOnClickListener(GoalsCaloriesNextListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    fun showWelecomNext() = (requireActivity() as InitUserInfoActivity).showNext()

    fun showWelecomPrevious() = (requireActivity() as InitUserInfoActivity).showPrevious()

    companion object {
        const val PAGE_INDEX = 4
    }
}
