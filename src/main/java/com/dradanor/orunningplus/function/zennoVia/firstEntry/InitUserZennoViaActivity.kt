package com.dradanor.orunningplus.function.zennoVia.firstEntry

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.NoScrollViewPager

/**
 * The women's-health first set-up, one page per step in a pager the user cannot swipe: the
 * cycle length, the period length, the first day of the last period (saved with the other two,
 * and so sent to the watch), then "all set" with the start button that opens the settings. The
 * pages move it on with showWelecomNext2()/showWelecomPrevious2(); back goes one page back.
 */
class InitUserZennoViaActivity : BaseActivity() {

    var pageIndex = 0

    val pages: List<Fragment> = listOf(
        PhysiologyMenstrualDaysFragment(),
        PhysiologyMenstrualLongFragment(),
        PhysiologicalCycleLastFragment(),
        PhysiologyGoalsFragment()
    )

    private lateinit var pager: NoScrollViewPager

    override fun getLayoutId(): Int = R.layout.activity_init_user_zenno_via

    override fun initView() {
        pager = findViewById(R.id.vp_zenno_via)!!
        pager.offscreenPageLimit = 1
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    fun showNext() {
        pageIndex = pager.currentItem
        if (pageIndex < pages.size - 1) {
            pageIndex++
            pager.currentItem = pageIndex
        }
    }

    /** One page back; from the first page the set-up is left. */
    fun showPrevious() {
        pageIndex = pager.currentItem
        if (pageIndex > 0) {
            pageIndex--
            pager.currentItem = pageIndex
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showPrevious()
    }
}
