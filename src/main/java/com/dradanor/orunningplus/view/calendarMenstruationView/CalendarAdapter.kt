package com.dradanor.orunningplus.view.calendarMenstruationView

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.menstruation.touch.CalendarMenstruationTouchListener
import com.benda.fitpro.R

/**
 * The day cells of the period calendar: the fragment's [MonthFragment.days], each coloured by its
 * mark (recorded period, predicted period, fertile window, ovulation day), days of the
 * neighbouring months greyed. A touch that ends on a cell selects that day in the fragment.
 */
class CalendarAdapter(private val context: Context, private val fragment: MonthFragment) : BaseAdapter() {

    override fun getCount(): Int = fragment.days.size

    override fun getItem(position: Int): Day = fragment.days[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val day = getItem(position)
        val cell = (convertView as? TextView) ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8, 16, 8, 16)
            isClickable = true
        }
        cell.text = day.dayOfMonth.toString()
        cell.setTextColor(if (day.isCurrentMonth) Color.BLACK else Color.GRAY)
        val colour = when (day.type) {
            Day.TYPE_PERIOD -> R.color.menstruation_period
            Day.TYPE_PREDICTED -> R.color.menstruation_predicted
            Day.TYPE_FERTILE -> R.color.menstruation_fertile
            Day.TYPE_OVULATION -> R.color.menstruation_ovulation
            else -> 0
        }
        if (colour != 0) cell.setBackgroundColor(ContextCompat.getColor(context, colour)) else cell.background = null
        cell.isSelected = day.isSelected
        cell.setOnTouchListener(CalendarMenstruationTouchListener(this, day, position))
        return cell
    }

    fun onDayTouch(day: Day, position: Int, v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP &&
            event.x >= 0 && event.x <= v.width && event.y >= 0 && event.y <= v.height) {
            fragment.dayOnClick(day, position)
        }
    }
}
