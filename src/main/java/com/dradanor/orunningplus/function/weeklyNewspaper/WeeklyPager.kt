package com.dradanor.orunningplus.function.weeklyNewspaper

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.benda.fitpro.R

/** The weekly report's pages (steps, distance, calories): each page is one inflated view, its tab titled with its page's unit word. */
class WeeklyPager(private val views: List<View>) : PagerAdapter() {

    private val titles = intArrayOf(R.string.weekly_steps, R.string.weekly_km, R.string.weekly_kcal)

    override fun getCount(): Int = views.size

    override fun getPageTitle(position: Int): CharSequence = views[position].context.getString(titles[position])

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = views[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
