package com.dradanor.orunningplus.view.CalendarView

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.calendar.main.touch.CalendarTouchListener

/**
 * The day cells of [OneCalendarView]: one text per day, greyed outside the month shown. A touch
 * on a cell comes back through CalendarTouchListener to [onDayTouch]; a touch that ends on the
 * cell is a tap, reported to the view's click listener with the day's state
 * (1 = day of the month shown, 0 = neighbouring month).
 */
class CalendarAdapter(private val context: Context, private val view: OneCalendarView) {
    var days: List<Day> = emptyList()
        private set

    fun cells(days: List<Day>): List<View> {
        this.days = days
        return days.mapIndexed { position, day ->
            TextView(context).apply {
                text = day.dayOfMonth.toString()
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                setTextColor(if (day.isCurrentMonth) Color.BLACK else Color.GRAY)
                setOnTouchListener(CalendarTouchListener(this@CalendarAdapter, day, position))
                isClickable = true
            }
        }
    }

    fun onDayTouch(day: Day, position: Int, v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            view.oneCalendarClickListener?.dateOnClick(day, if (day.isCurrentMonth) 1 else 0)
        }
    }
}
