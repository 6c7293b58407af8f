package com.dradanor.orunningplus.view.calendarMenstruationView

import java.util.Calendar
import java.util.Date

/**
 * One day cell of the period calendar (MonthFragment). [month] is zero-based, as Calendar has it;
 * [date] is that day at 00:00. [type] is what the calendar marks on the day: [TYPE_NONE], a
 * recorded period day, a predicted period day, the fertile window or the predicted ovulation day.
 */
class Day(val year: Int, val month: Int, val dayOfMonth: Int, val isCurrentMonth: Boolean) {
    val date: Date = Calendar.getInstance().run {
        clear()
        set(year, month, dayOfMonth)
        time
    }
    var type = TYPE_NONE
    var isSelected = false

    override fun toString(): String = "Day($year-${month + 1}-$dayOfMonth, type=$type)"

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_PERIOD = 1
        const val TYPE_PREDICTED = 2
        const val TYPE_FERTILE = 3
        const val TYPE_OVULATION = 4
    }
}
