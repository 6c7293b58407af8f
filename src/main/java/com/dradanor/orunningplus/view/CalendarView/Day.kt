package com.dradanor.orunningplus.view.CalendarView

import java.util.Date

/**
 * One day cell of [OneCalendarView]. [date] is made with java.util.Date(year, month, day) from the
 * full year, so it lies 1900 years ahead; the date picker subtracts 1900 years before using it.
 * [isCurrentMonth] is false for the leading and trailing days of the neighbouring months.
 */
class Day(val year: Int, val month: Int, val dayOfMonth: Int, val isCurrentMonth: Boolean) {
    @Suppress("DEPRECATION")
    val date: Date = Date(year, month, dayOfMonth)

    override fun toString(): String = "Day($year-${month + 1}-$dayOfMonth, currentMonth=$isCurrentMonth)"
}
