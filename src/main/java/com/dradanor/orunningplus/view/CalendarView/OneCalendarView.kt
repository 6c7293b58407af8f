package com.dradanor.orunningplus.view.CalendarView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date picker's month calendar: a header with the month and previous/next arrows, then the
 * month's days in weeks starting on Sunday (the neighbouring months' days faded), all in the
 * theme's text colour. The arrows page the month and tell [OnCalendarChangeListener]; a tapped day
 * goes to [oneCalendarClickListener].
 */
class OneCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnCalendarChangeListener {
        fun nextMonth()
        fun prevMonth()
    }

    interface OneCalendarClickListener {
        fun dateOnClick(day: Day?, dayState: Int)
        fun dateOnLongClick(day: Day?, dayState: Int)
    }

    var oneCalendarClickListener: OneCalendarClickListener? = null
    private var changeListener: OnCalendarChangeListener? = null
    private val shown: Calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val title = ThemeTextView(context)
    private val grid = GridLayout(context).apply { columnCount = 7 }
    val adapter = CalendarAdapter(context, this)

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        val prev = ThemeTextView(context).apply { text = "<"; setPadding(24, 12, 24, 12); setOnClickListener { showPrevMonth() } }
        val next = ThemeTextView(context).apply { text = ">"; setPadding(24, 12, 24, 12); setOnClickListener { showNextMonth() } }
        title.gravity = Gravity.CENTER
        header.addView(prev)
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(next)
        addView(header)
        addView(grid)
        build()
    }

    fun setOnCalendarChangeListener(listener: OnCalendarChangeListener?) {
        changeListener = listener
    }

    fun showNextMonth() {
        shown.add(Calendar.MONTH, 1)
        build()
        changeListener?.nextMonth()
    }

    fun showPrevMonth() {
        shown.add(Calendar.MONTH, -1)
        build()
        changeListener?.prevMonth()
    }

    private fun build() {
        title.text = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(shown.time)
        val cells = ArrayList<Day>()
        val c = shown.clone() as Calendar
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        val month = shown.get(Calendar.MONTH)
        do {
            repeat(7) {
                cells += Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) == month)
                c.add(Calendar.DAY_OF_MONTH, 1)
            }
        } while (c.get(Calendar.MONTH) == month)
        grid.removeAllViews()
        adapter.cells(cells).forEach { grid.addView(it) }
    }
}
