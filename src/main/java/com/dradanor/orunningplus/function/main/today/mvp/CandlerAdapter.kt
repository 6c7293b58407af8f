/*
 * Binds each Date in the list to one calendar cell, showing its day of month, a localized weekday
 * name and a short localized month name taken from string resources.
 */
package com.dradanor.orunningplus.function.main.today.mvp

import app.util.DateUtils2
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

/**
 * Every item must be a java.util.Date, because convert casts it directly and fails on any other
 * type. Each day is drawn with item_candler.
 */
class CandlerAdapter protected constructor() :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_candler) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val date = item as Date
        // Rebuilt on every bind; index 0 is Sunday, so the lookup below needs dayOfWeek to return
        // 1 for Sunday up to 7 for Saturday, and a value outside 1..7 throws
        // ArrayIndexOutOfBoundsException.
        val weeks = arrayOf(
            ResourceHelper.getString(R.string.reminders_repeat_sun),
            ResourceHelper.getString(R.string.reminders_repeat_mon),
            ResourceHelper.getString(R.string.reminders_repeat_tue),
            ResourceHelper.getString(R.string.reminders_repeat_wed),
            ResourceHelper.getString(R.string.reminders_repeat_thu),
            ResourceHelper.getString(R.string.reminders_repeat_fri),
            ResourceHelper.getString(R.string.reminders_repeat_sat)
        )
        val months = arrayOf(
            ResourceHelper.getString(R.string.shortjanuary),
            ResourceHelper.getString(R.string.shortfebruary),
            ResourceHelper.getString(R.string.shortmarch),
            ResourceHelper.getString(R.string.shortapril),
            ResourceHelper.getString(R.string.shortmay),
            ResourceHelper.getString(R.string.shortjune),
            ResourceHelper.getString(R.string.shortjuly),
            ResourceHelper.getString(R.string.shortaugust),
            ResourceHelper.getString(R.string.shortseptember),
            ResourceHelper.getString(R.string.shortoctober),
            ResourceHelper.getString(R.string.shortnovember),
            ResourceHelper.getString(R.string.shortdecember)
        )
        // Plain Int toString, so there is no zero padding, e.g. 5 rather than 05.
        helper.setText(R.id.tv_day, DateUtils2.dayOfMonth(date).toString())
        helper.setText(R.id.tv_week, weeks[DateUtils2.dayOfWeek(date) - 1])
        // month must be 1-based: a March date has to yield 3 so that index 2 picks the short March
        // name, and 0 or 13 would throw.
        helper.setText(R.id.tv_month, months[DateUtils2.month(date) - 1])
    }
}
