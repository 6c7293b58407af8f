package com.dradanor.orunningplus.view.DateView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.util.Calendar
import java.util.Date

/**
 * The date bar above a day, week or month chart: previous / next arrows move the selected date
 * by one day, week or month (the time model), the middle shows the day or the range, and the
 * calendar icon hands its click to the screen. Each move tells the listener the new date; a move
 * past today is not made.
 */
class DateSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told the newly selected date after each move. */
    fun interface onDateChageListener {
        fun OnChage(date: Date)
    }

    /** Told of a click on the calendar icon. */
    fun interface ClickInterface {
        fun onClick(view: View)
    }

    companion object {
        const val MODEL_DAY = 1
        const val MODEL_WEEK = 2
        const val MODEL_MONTH = 3
    }

    /** 1 day, 2 week, 3 month. */
    var timeModel = MODEL_DAY
        private set

    /** The selected date (a day inside the week or month shown). */
    var selectedDate: Date = Date()
        private set

    /** The week's first day, as the week pages take it from time_format_week: 0 Sunday, 1 Monday, else Saturday. */
    private val firstDayOfWeek
        get() = when (PreferenceStore.getInt("time_format_week", 2)) {
            0 -> Calendar.SUNDAY
            1 -> Calendar.MONDAY
            else -> Calendar.SATURDAY
        }

    private var listener: onDateChageListener? = null
    private var iconListener: ClickInterface? = null

    private val previous: ImageView
    private val next: ImageView
    private val todayText: ThemeTextView
    private val timeText: ThemeTextView
    private val iconText: ThemeTextView
    private val icon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_date_select, this, true)
        previous = findViewById(R.id.img_date_previous)!!
        next = findViewById(R.id.img_date_next)!!
        todayText = findViewById(R.id.tv_date_switch_today)!!
        timeText = findViewById(R.id.tv_date_switch_time)!!
        iconText = findViewById(R.id.tv_day)!!
        icon = findViewById(R.id.iv_candler)!!
        previous.setOnClickListener { move(-1) }
        next.setOnClickListener { move(1) }
        icon.setOnClickListener { iconListener?.onClick(it) }
        iconText.setOnClickListener { iconListener?.onClick(it) }
        iconText.text = DateUtils2.getDay(selectedDate).toString()
        refresh()
    }

    fun setListener(listener: onDateChageListener?) {
        this.listener = listener
    }

    fun setIconListeren(listener: ClickInterface?) {
        iconListener = listener
    }

    fun setIconText(text: String) {
        iconText.text = text
    }

    fun setTimeModel(model: Int) {
        timeModel = model
        refresh()
    }

    /** The sleep week page calls gojiWeek(4); its week too starts on the day time_format_week names, as its figures do. */
    fun gojiWeek(model: Int) = refresh()

    fun setDayTime(date: Date) = show(MODEL_DAY, date)

    fun setWeekTime(date: Date) = show(MODEL_WEEK, date)

    fun setMonthTime(date: Date) = show(MODEL_MONTH, date)

    private fun show(model: Int, date: Date) {
        timeModel = model
        selectedDate = date
        refresh()
    }

    /** The first day of the period shown. */
    fun rangeStart(): Date = when (timeModel) {
        MODEL_WEEK -> DateUtils2.startOfWeek(selectedDate, firstDayOfWeek)
        MODEL_MONTH -> DateUtils2.startOfMonth(selectedDate)
        else -> DateUtils2.startOfDay(selectedDate)
    }

    /** The last day of the period shown. */
    fun rangeEnd(): Date = when (timeModel) {
        MODEL_WEEK -> DateUtils2.addDays(rangeStart(), 6)
        MODEL_MONTH -> DateUtils2.addDays(rangeStart(), DateUtils2.getDaysOfMonth(selectedDate) - 1)
        else -> DateUtils2.startOfDay(selectedDate)
    }

    private fun move(step: Int) {
        val c = Calendar.getInstance().apply { time = selectedDate }
        when (timeModel) {
            MODEL_WEEK -> c.add(Calendar.DAY_OF_MONTH, 7 * step)
            MODEL_MONTH -> c.add(Calendar.MONTH, step)
            else -> c.add(Calendar.DAY_OF_MONTH, step)
        }
        val today = DateUtils2.startOfDay(dayEndTime ?: Date())
        var target = c.time
        if (step > 0 && DateUtils2.startOfDay(target).after(today)) {
            // The period that holds today is the last one: move to today inside it, or stay.
            val saved = selectedDate
            selectedDate = target
            val startsAfterToday = rangeStart().after(today)
            selectedDate = saved
            if (startsAfterToday) return
            target = dayEndTime ?: Date()
        }
        selectedDate = target
        refresh()
        listener?.OnChage(selectedDate)
    }

    private fun refresh() {
        val start = rangeStart()
        val end = rangeEnd()
        val now = Date()
        val current = !now.before(start) && !DateUtils2.startOfDay(now).after(end)
        timeText.text = when (timeModel) {
            MODEL_DAY -> DateUtils2.format(selectedDate, "yyyy/MM/dd")
            MODEL_MONTH -> DateUtils2.format(selectedDate, "yyyy/MM")
            else -> DateUtils2.format(start, "yyyy/MM/dd") + " - " + DateUtils2.format(end, "MM/dd")
        }
        todayText.text = if (!current) "" else context.getString(
            when (timeModel) {
                MODEL_WEEK -> R.string.date_select_this_week
                MODEL_MONTH -> R.string.date_select_this_month
                else -> R.string.date_select_today
            }
        )
        next.isEnabled = !current
        next.alpha = if (current) 0.3f else 1f
    }

    /** The last day the bar moves to (today when unset). */
    private var dayEndTime: Date? = null

    fun setDayEndTime(date: Date) {
        dayEndTime = date
    }
}
