package com.dradanor.orunningplus.function.welcome

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.welcome.connect.ConnectDeviceFragment
import com.dradanor.orunningplus.function.welcome.connect.ConnectSuccessFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsCaloricesFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsDistanceFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsSleepFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsStepFragment
import com.dradanor.orunningplus.view.NoScrollViewPager

/**
 * First-run onboarding after the privacy policy: one page per step in a pager the user cannot
 * swipe (weight, the goals and each goal, connecting a watch, connected). The pages move it on
 * with showNext()/showPrevious() (or jump by setting pageIndex); back goes one page back.
 * Opened with GOALS_ONLY (the health settings' daily-goal row) it holds the goal pages only, from
 * GoalsFragment; back there, or next on the last goal page, returns to the caller.
 */
class InitUserInfoActivity : BaseActivity() {

    /** The page shown. */
    var pageIndex = 0

    val goalsOnly by lazy { intent.getBooleanExtra(GOALS_ONLY, false) }

    private val firstPage get() = if (goalsOnly) GoalsFragment.PAGE_INDEX else 0

    /** The connect pages belong to the first run only. */
    private val pageCount get() = if (goalsOnly) ConnectDeviceFragment.PAGE_INDEX else pages.size

    /** The pages, in order; each page's PAGE_INDEX is its place here. */
    val pages: List<Fragment> = listOf(
        WeightFragment(),
        GoalsFragment(),
        GoalsStepFragment(),
        GoalsDistanceFragment(),
        GoalsCaloricesFragment(),
        GoalsSleepFragment(),
        ConnectDeviceFragment(),
        ConnectSuccessFragment()
    )

    private lateinit var pager: NoScrollViewPager

    override fun getLayoutId(): Int = R.layout.activity_init_user_info

    override fun initView() {
        pager = findViewById(R.id.vp_welcome)!!
        pager.offscreenPageLimit = 1
        pager.adapter = PageAdapter(supportFragmentManager)
    }

    override fun initInfo() {
    }

    override fun initData() {
        pageIndex = firstPage
        pager.currentItem = pageIndex
    }

    override fun onClick(v: View) {
    }

    fun showNext() {
        if (pageIndex < pageCount - 1) {
            pageIndex++
            pager.currentItem = pageIndex
        } else if (goalsOnly) finish()
    }

    fun showPrevious() {
        if (pageIndex > 0) {
            pageIndex--
            pager.currentItem = pageIndex
        }
    }

    /** Back goes to the page before; on the first page it leaves. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (pageIndex > firstPage) showPrevious() else super.onBackPressed()
    }

    inner class PageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = pages[position]

        override fun getCount(): Int = pageCount
    }

    companion object {
        /** Intent extra: the goal pages only (see the class comment). */
        const val GOALS_ONLY = "goals_only"
    }
}
