package com.dradanor.orunningplus.view.calendarWeekView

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
 * A month calendar: a header with the month and previous/next arrows, then the month's days in
 * weeks starting on Sunday, in the theme's text colour (the neighbouring months' days faded). A
 * tap on a day reports it with its position in the grid; the arrows page the month and tell
 * [OnCalendarChangeListener].
 */
class OneCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnCalendarChangeListener {
        fun nextMonth()
        fun prevMonth()
    }

    interface OneCalendarClickListener {
        fun dateOnClick(day: Day?, position: Int)
        fun dateOnLongClick(day: Day?, position: Int)
    }

    @set:JvmName("assignOneCalendarClickListener")
    var oneCalendarClickListener: OneCalendarClickListener? = null
    private var changeListener: OnCalendarChangeListener? = null
    private val shown: Calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val title = ThemeTextView(context)
    private val grid = GridLayout(context).apply { columnCount = 7 }

    /** The cells of the month shown, in grid order. */
    var days: List<Day> = emptyList()
        private set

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

    fun setOneCalendarClickListener(listener: OneCalendarClickListener?) {
        oneCalendarClickListener = listener
    }

    /** A tap on a day goes to [onDateClick] (a long press is not reported). */
    fun setOneCalendarClickListener(onDateClick: (Day?) -> Unit) {
        oneCalendarClickListener = object : OneCalendarClickListener {
            override fun dateOnClick(day: Day?, position: Int) = onDateClick(day)
            override fun dateOnLongClick(day: Day?, position: Int) {}
        }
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
        days = cells
        grid.removeAllViews()
        cells.forEachIndexed { position, day ->
            grid.addView(ThemeTextView(context).apply {
                text = day.dayOfMonth.toString()
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                if (!day.isCurrentMonth) alpha = 0.5f
                setOnClickListener { oneCalendarClickListener?.dateOnClick(day, position) }
                setOnLongClickListener { oneCalendarClickListener?.dateOnLongClick(day, position); true }
            })
        }
    }
}
