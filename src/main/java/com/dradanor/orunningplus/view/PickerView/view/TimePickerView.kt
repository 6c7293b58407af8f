package com.dradanor.orunningplus.view.PickerView.view

import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.PickerView.builder.PickerOptions
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener
import java.util.Calendar

/** Year, month and day wheels within the builder's date range; OK reports the date. */
class TimePickerView(
    options: PickerOptions,
    private val listener: OnTimeSelectListener?
) : BasePickerView(options) {

    private val start: Calendar = options.startDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    private val end: Calendar = options.endDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, 100) }
    private val years = (start.get(Calendar.YEAR)..end.get(Calendar.YEAR)).toList()
    private val year = newWheel(options.labels[0])
    private val month = newWheel(options.labels[1])
    private val day = newWheel(options.labels[2])

    init {
        year.adapter = ArrayWheelAdapter(years)
        month.adapter = ArrayWheelAdapter((1..12).toList())
        val sel = options.date ?: Calendar.getInstance()
        year.currentItem = years.indexOf(sel.get(Calendar.YEAR)).coerceAtLeast(0)
        month.currentItem = sel.get(Calendar.MONTH)
        fillDays(sel.get(Calendar.DAY_OF_MONTH) - 1)
        year.setOnItemSelectedListener { fillDays(day.currentItem) }
        month.setOnItemSelectedListener { fillDays(day.currentItem) }
        wheels.addView(year)
        wheels.addView(month)
        wheels.addView(day)
    }

    private fun fillDays(keep: Int) {
        val c = Calendar.getInstance().apply { clear(); set(years[year.currentItem], month.currentItem, 1) }
        val n = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        day.adapter = ArrayWheelAdapter((1..n).toList())
        day.currentItem = keep
    }

    /** The date the wheels show, kept inside the range. */
    fun selectedDate(): Calendar {
        val c = Calendar.getInstance().apply { clear(); set(years[year.currentItem], month.currentItem, day.currentItem + 1) }
        if (c.before(start)) return start.clone() as Calendar
        if (c.after(end)) return end.clone() as Calendar
        return c
    }

    override fun returnData() {
        listener?.onTimeSelect(selectedDate().time, null)
    }
}
