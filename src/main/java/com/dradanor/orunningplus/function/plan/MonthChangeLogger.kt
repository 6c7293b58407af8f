package com.dradanor.orunningplus.function.plan

import app.util.AppLogger
import com.dradanor.orunningplus.view.calendarWeekView.OneCalendarView

/**
 * Only logs month changes. It keeps no state and does not change the calendar.
 */
class MonthChangeLogger : OneCalendarView.OnCalendarChangeListener {
    override fun nextMonth() {
        AppLogger.log("nextMonth ")
    }

    override fun prevMonth() {
        AppLogger.log("prevMonth ")
    }
}
