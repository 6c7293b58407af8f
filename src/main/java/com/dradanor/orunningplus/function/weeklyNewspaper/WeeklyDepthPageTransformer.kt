package com.dradanor.orunningplus.function.weeklyNewspaper

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The weekly report pages' swipe: the page leaving to the left slides out as usual, the page
 * coming from the right fades in and grows from 3/4 size behind it.
 */
class WeeklyDepthPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1 -> {
                page.alpha = 1 - position
                page.translationX = page.width * -position
                val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
            else -> page.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
