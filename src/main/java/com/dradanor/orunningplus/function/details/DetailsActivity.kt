/*
 * Shows day, week and month detail pages for one kind of health data in a ViewPager whose adapter
 * serves pages straight from the activity's fragments list. The kind is chosen by the integer
 * extra "TodayDataType". initView fills that list before it sets the adapter. When the theme
 * supplies them, it then applies theme colors to the header, the tab strip, the background and the
 * toolbar icons. Tab selections go to a DetailsTabListener built with this activity, the back
 * icon's id finishes the activity in onClick, and onDestroy empties the list.
 */
package com.dradanor.orunningplus.function.details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.ViewIds
import app.details.DetailsTabListener
import app.util.AndroidUtils
import app.util.AppCustomConfig
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.details.bloodGlucose.day.BloodGlucoseDetailDayFragment
import com.dradanor.orunningplus.function.details.bloodGlucose.month.BloodGlucoseDetailMonthFragment
import com.dradanor.orunningplus.function.details.bloodGlucose.week.BloodGlucoseDetailWeekFragment
import com.dradanor.orunningplus.function.details.boDeatails.day.BoDetailDayFragment
import com.dradanor.orunningplus.function.details.boDeatails.month.BoDetailMonthFragment
import com.dradanor.orunningplus.function.details.boDeatails.week.BoDetailWeekFragment
import com.dradanor.orunningplus.function.details.bpDeatails.day.BpDetailDayFragment
import com.dradanor.orunningplus.function.details.bpDeatails.month.BpDetailMonthFragment
import com.dradanor.orunningplus.function.details.bpDeatails.week.BpDetailWeekFragment
import com.dradanor.orunningplus.function.details.caloriesDeatails.day.CaloriesDetailDayFragment
import com.dradanor.orunningplus.function.details.caloriesDeatails.month.CaloriesDetailMonthFragment
import com.dradanor.orunningplus.function.details.caloriesDeatails.week.CaloriesDetailWeekFragment
import com.dradanor.orunningplus.function.details.distanceDeatails.day.DistanceDetailDayFragment
import com.dradanor.orunningplus.function.details.distanceDeatails.month.DistanceDetailMonthFragment
import com.dradanor.orunningplus.function.details.distanceDeatails.week.DistanceDetailWeekFragment
import com.dradanor.orunningplus.function.details.heartDetails.HeartDetailFragment
import com.dradanor.orunningplus.function.details.pecificDetails.day.PressureDetailDayFragment
import com.dradanor.orunningplus.function.details.pecificDetails.month.PressureDetailMonthFragment
import com.dradanor.orunningplus.function.details.pecificDetails.week.PressureDetailWeekFragment
import com.dradanor.orunningplus.function.details.sleepDetails.day.SleepDetailDayFragment
import com.dradanor.orunningplus.function.details.sleepDetails.month.SleepDetailMonthFragment
import com.dradanor.orunningplus.function.details.sleepDetails.week.SleepDetailWeekFragment
import com.dradanor.orunningplus.function.details.stepDeatails.day.StepDetailDayFragment
import com.dradanor.orunningplus.function.details.stepDeatails.month.StepDetailMonthFragment
import com.dradanor.orunningplus.function.details.stepDeatails.week.StepDetailWeekFragment
import com.dradanor.orunningplus.function.details.tempDeatails.day.TempDetailDayFragment
import com.dradanor.orunningplus.function.details.tempDeatails.month.TempDetailMonthFragment
import com.dradanor.orunningplus.function.details.tempDeatails.week.TempDetailWeekFragment
import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment
import com.dradanor.orunningplus.function.details.weightDetails.month.WeightDetailMonthFragment
import com.dradanor.orunningplus.function.details.weightDetails.week.WeightDetailWeekFragment
import com.dradanor.orunningplus.view.NoScrollViewPager
import com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip

class DetailsActivity : BaseActivity() {
    /**
     * Shared with ViewPagerAdapter, which reads pages from it by position. After initView it holds
     * three entries for a matched type and none for any other value.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_details
    }

    override fun initData() {
    }

    override fun initInfo() {
    }

    override fun initView() {
        findViewById<NavigationTabStrip>(ViewIds.nts_date).setTitles(R.string.day, R.string.week, R.string.month)
        findViewById<NavigationTabStrip>(ViewIds.nts_date).setTabIndex(0, true)
        findViewById<NavigationTabStrip>(ViewIds.nts_date).onTabStripSelectedIndexListener = DetailsTabListener(this)

        // Default tint for the back icon, which the theme block at the end of initView may
        // replace.
        findViewById<ImageView>(ViewIds.iv_back).setColorFilter(ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarIconColor))
        // A missing extra defaults to 0, which selects the step pages.
        val detailType = intent.getIntExtra("TodayDataType", 0)
        AndroidUtils.reportStringInt("initViewPager  ", detailType, AppLogger.instance)
        // day, week and month pages for the selected data type
        when(detailType){
            // Values with no branch, such as 3, 4 or 10 to 15, add nothing, so the pager ends up
            // with zero pages.
            0->{
                fragments.add(StepDetailDayFragment())
                fragments.add(StepDetailWeekFragment())
                fragments.add(StepDetailMonthFragment())
            }
            1->{
                // Heart rate uses one fragment class for all three pages, passing 0, 1 and 2 for
                // positions 0, 1 and 2.
                fragments.add(HeartDetailFragment(0))
                fragments.add(HeartDetailFragment(1))
                fragments.add(HeartDetailFragment(2))
            }
            2->{
                fragments.add(SleepDetailDayFragment())
                fragments.add(SleepDetailWeekFragment())
                fragments.add(SleepDetailMonthFragment())
            }
            5->{
                fragments.add(TempDetailDayFragment())
                fragments.add(TempDetailWeekFragment())
                fragments.add(TempDetailMonthFragment())
            }
            6->{
                fragments.add(DistanceDetailDayFragment())
                fragments.add(DistanceDetailWeekFragment())
                fragments.add(DistanceDetailMonthFragment())
            }
            7->{
                fragments.add(CaloriesDetailDayFragment())
                fragments.add(CaloriesDetailWeekFragment())
                fragments.add(CaloriesDetailMonthFragment())
            }
            8->{
                fragments.add(BpDetailDayFragment())
                fragments.add(BpDetailWeekFragment())
                fragments.add(BpDetailMonthFragment())
            }
            9->{
                fragments.add(BoDetailDayFragment())
                fragments.add(BoDetailWeekFragment())
                fragments.add(BoDetailMonthFragment())
            }
            16->{
                fragments.add(PressureDetailDayFragment())
                fragments.add(PressureDetailWeekFragment())
                fragments.add(PressureDetailMonthFragment())
            }
            17->{
                fragments.add(WeightDetailDayFragment())
                fragments.add(WeightDetailWeekFragment())
                fragments.add(WeightDetailMonthFragment())
            }

            18->{
                fragments.add(BloodGlucoseDetailDayFragment())
                fragments.add(BloodGlucoseDetailWeekFragment())
                fragments.add(BloodGlucoseDetailMonthFragment())
            }
        }
        // The adapter is set only after the list is filled, because getCount and getItem read the
        // list directly.
        findViewById<NoScrollViewPager>(ViewIds.nvp_detail).adapter = ViewPagerAdapter(supportFragmentManager)
        // A limit of 3 reaches past every other page when there are only three, so all pages stay
        // created once they are built.
        findViewById<NoScrollViewPager>(ViewIds.nvp_detail).offscreenPageLimit = 3
        // Theme styling runs only when a theme with a global text color is present.
        // getThemeColor() is called again for each check.
        if (getThemeColor()?.globalTextColor != null) {
            val themeColor = AppCustomConfig.getInstance().isThemeColorCustom
            // The header is colored unless the theme is named "white" and custom theme color is
            // on. For example, a "white" theme with custom color off still gets its header
            // colored.
            if (getThemeColor()?.themeName != "white" || !themeColor) {
                // Only an empty string falls back to white. Any other value goes to
                // Color.parseColor, which expects a form such as "#RRGGBB".
                findViewById<RelativeLayout>(ViewIds.rl_details).setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navBackColor))
            }
            // The tab strip's inactive color follows navTextColor, with the same empty-string
            // fallback to white.
            findViewById<NavigationTabStrip>(ViewIds.nts_date).setInactiveColor(if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navTextColor))
            // Exactly two entries give a left-to-right gradient, for example ["#FF0000",
            // "#0000FF"] fades from red to blue. Any other non-empty list uses the first entry as a
            // flat color.
            if (getBackGroundColorLists() != null && (getBackGroundColorLists()?.size == 2)){
                // Each entry is resolved on its own, so an empty first entry followed by "#0000FF"
                // fades from white to blue.
                val colors = IntArray(2)
                colors[0] = if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(0))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0))
                colors[1] = if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(1))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(1))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<LinearLayout>(ViewIds.ll_details_bgk).background = gradientDrawable
            }else if (!getBackGroundColorLists().isNullOrEmpty()){
                findViewById<LinearLayout>(ViewIds.ll_details_bgk).setBackgroundColor(if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(0))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // This runs apart from the globalTextColor check above and skips the "white" theme. In
        // that case the back icon keeps the toolbarIconColor tint set at the start of initView,
        // and the share icon gets no tint here.
        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            findViewById<ImageView>(ViewIds.iv_back).setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
            findViewById<ImageView>(ViewIds.iv_share).setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }
    /**
     * Declared inner so it can read the activity's fragments list. FragmentPagerAdapter calls
     * getItem only for a position that has no fragment in the manager yet.
     */
    inner class ViewPagerAdapter constructor(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            // Positions 0 to 2 hold the day, week and month pages in the same order as the tab
            // titles.
            return fragments[position]
        }

        override fun getCount(): Int {
            // Zero when the detail type matched no branch, which leaves the pager empty.
            return fragments.size
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the activity's references to the page fragments once it is destroyed, after which
        // the adapter would report zero pages.
        fragments.clear()
    }
}
