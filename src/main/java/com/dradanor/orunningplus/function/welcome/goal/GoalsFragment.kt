package com.dradanor.orunningplus.function.welcome.goal

import app.welcome.goal.GoalsNextClickListener
import app.welcome.goal.GoalsNextListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import kotlinx.android.synthetic.main.fragment_goals.*

/**
 * Onboarding: set my goals one by one (next) or keep the default goals and go straight on to
 * connecting a watch.
 */
class GoalsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_goals

    override fun initInjector() {
    }

    override fun initView() {
        iv_next.setOnClickListener(GoalsNextListener(this))
        fl_welcome_setmygoals_default.setOnClickListener(GoalsNextClickListener(this))
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }

    fun showWelecomNext() = (requireActivity() as InitUserInfoActivity).showNext()

    fun showWelecomPrevious() = (requireActivity() as InitUserInfoActivity).showPrevious()

    companion object {
        const val PAGE_INDEX = 1
    }
}
