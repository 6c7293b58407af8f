package com.dradanor.orunningplus.function.weeklyNewspaper

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The weekly report's pages (steps, distance, calories): each page is one inflated view. */
class WeeklyPager(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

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
