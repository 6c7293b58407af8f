package com.dradanor.orunningplus.view.CalendarView

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import app.calendar.main.touch.CalendarTouchListener
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * The day cells of [OneCalendarView]: one text per day in the theme's text colour, faded outside
 * the month shown. A touch on a cell comes back through CalendarTouchListener to [onDayTouch]; a
 * touch that ends on the cell is a tap, reported to the view's click listener with the day's state
 * (1 = day of the month shown, 0 = neighbouring month).
 */
class CalendarAdapter(private val context: Context, private val view: OneCalendarView) {
    var days: List<Day> = emptyList()
        private set

    fun cells(days: List<Day>): List<View> {
        this.days = days
        return days.mapIndexed { position, day ->
            ThemeTextView(context).apply {
                text = day.dayOfMonth.toString()
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                if (!day.isCurrentMonth) alpha = 0.5f
                setOnTouchListener(CalendarTouchListener(this@CalendarAdapter, day, position))
                isClickable = true
            }
        }
    }

    fun onDayTouch(day: Day, position: Int, v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP &&
            event.x >= 0 && event.x <= v.width && event.y >= 0 && event.y <= v.height) {
            view.oneCalendarClickListener?.dateOnClick(day, if (day.isCurrentMonth) 1 else 0)
        }
    }
}
