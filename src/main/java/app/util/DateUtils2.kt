package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's date helper: calendar fields of a Date, start and end of a day, week and month,
 * formatting and parsing. Callers reach the same functions as DateUtils2.x(..),
 * DateUtils2.instance.x(..), DateUtils2.formatter.x(..) or DateUtils2.DateFormatter.x(..).
 */
object DateUtils2 : DateFormatter() {
    @JvmField
    val instance: app.util.DateFormatter = this

    @JvmField
    val formatter: app.util.DateFormatter = this

    /** The same functions under the nested name DateUtils2.DateFormatter. */
    object DateFormatter : app.util.DateFormatter()
}

/** The date functions; see [DateUtils2]. */
open class DateFormatter {

    private fun cal(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun toCalendar(date: Date): Calendar = cal(date)

    // ---- calendar fields (month is 1-12) ----
    fun getYear(date: Date): Int = cal(date).get(Calendar.YEAR)
    fun yearOf(date: Date): Int = getYear(date)
    fun monthOf(date: Date): Int = getMonth(date)
    fun hourOf(date: Date): Int = getHour(date)
    fun minuteOf(date: Date): Int = getMinute(date)
    fun year(date: Date): Int = getYear(date)
    fun getMonth(date: Date): Int = cal(date).get(Calendar.MONTH) + 1
    fun month(date: Date): Int = getMonth(date)
    fun monthOfYear(date: Date): Int = getMonth(date)
    fun getDay(date: Date): Int = cal(date).get(Calendar.DAY_OF_MONTH)
    fun day(date: Date): Int = getDay(date)
    fun getDayOfMonth(date: Date): Int = getDay(date)
    fun dayOfMonth(date: Date): Int = getDay(date)
    fun dayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)
    fun getHour(date: Date): Int = cal(date).get(Calendar.HOUR_OF_DAY)
    fun hourOfDay(date: Date): Int = getHour(date)
    fun getHourOfDay(date: Date): Int = getHour(date)
    fun getMinute(date: Date): Int = cal(date).get(Calendar.MINUTE)
    fun minuteOfHour(date: Date): Int = getMinute(date)
    fun getMinuteOfHour(date: Date): Int = getMinute(date)
    fun getSecond(date: Date): Int = cal(date).get(Calendar.SECOND)
    fun secondOfMinute(date: Date): Int = getSecond(date)
    fun minuteOfDay(date: Date): Int = getHour(date) * 60 + getMinute(date)
    fun getMinuteOfDay(date: Date): Int = minuteOfDay(date)

    /** Day of week, 1 = Sunday ... 7 = Saturday (Calendar.DAY_OF_WEEK). */
    fun dayOfWeek(date: Date): Int = cal(date).get(Calendar.DAY_OF_WEEK)
    fun weekNumber(date: Date): Int = cal(date).get(Calendar.WEEK_OF_YEAR)
    fun weekOfYear(date: Date): Int = weekNumber(date)
    fun getWeek(date: Date): Int = weekNumber(date)

    fun daysInMonth(year: Int, month: Int): Int =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    fun getDaysOfMonth(date: Date): Int = cal(date).getActualMaximum(Calendar.DAY_OF_MONTH)

    // ---- now ----
    fun currentMillis(): Long = System.currentTimeMillis()
    fun currentTime(): Date = Date()
    fun nowSeconds(): Long = System.currentTimeMillis() / 1000
    fun currentTimeSeconds(): Long = nowSeconds()
    fun getCurrentSeconds(): Long = nowSeconds()
    fun isToday(date: Date): Boolean = startOfDay(date) == startOfDay(Date())

    // ---- days ----
    fun startOfDay(date: Date): Date = cal(date).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time
    fun dayStart(date: Date): Date = startOfDay(date)
    fun getDayStart(date: Date): Date = startOfDay(date)
    fun dayOf(date: Date): Date = startOfDay(date)

    /** The day a night's sleep is filed under: from 18:00 on, the next day; before, the same day. */
    fun toSleepDay(date: Date): Date = startOfDay(if (getHour(date) >= 18) addDays(date, 1) else date)
    fun addDays(date: Date, days: Int): Date = cal(date).apply { add(Calendar.DAY_OF_MONTH, days) }.time
    fun nextDay(date: Date): Date = addDays(date, 1)
    fun getNextDay(date: Date): Date = nextDay(date)
    fun addOneDay(date: Date): Date = nextDay(date)
    fun nextWeek(date: Date): Date = addDays(date, 7)
    fun plusOneWeek(date: Date): Date = nextWeek(date)
    fun nextMonth(date: Date): Date = cal(date).apply { add(Calendar.MONTH, 1) }.time

    /** Whole days from [from] to [to] (start of day to start of day). */
    fun daysBetween(from: Date, to: Date): Long =
        Math.round((startOfDay(to).time - startOfDay(from).time) / 86_400_000.0)
    fun getDaysBetween(from: Date, to: Date): Long = daysBetween(from, to)
    fun diffHours(from: Date, to: Date): Long = (to.time - from.time) / 3_600_000L

    // ---- weeks and months ----
    /** Start of the week holding [date], the week starting on [firstDay] (Calendar.SUNDAY ...). */
    fun startOfWeek(date: Date, firstDay: Int): Date {
        val c = cal(startOfDay(date))
        val back = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7
        c.add(Calendar.DAY_OF_MONTH, -back)
        return c.time
    }
    /** Start of the week holding [date], by the locale's first day of the week. */
    fun startOfWeek(date: Date): Date = startOfWeek(date, Calendar.getInstance().firstDayOfWeek)
    fun startOfWeekSunday(date: Date): Date = startOfWeek(date, Calendar.SUNDAY)
    fun startOfWeekMonday(date: Date): Date = startOfWeek(date, Calendar.MONDAY)
    fun startOfWeekSaturday(date: Date): Date = startOfWeek(date, Calendar.SATURDAY)
    fun startOfWeekOther(date: Date): Date = startOfWeekSaturday(date)
    fun weekStartSunday(date: Date): Date = startOfWeekSunday(date)
    fun weekStartMonday(date: Date): Date = startOfWeekMonday(date)
    fun weekStartSaturday(date: Date): Date = startOfWeekSaturday(date)
    fun sundayOfWeek(date: Date): Date = startOfWeekSunday(date)
    fun mondayOfWeek(date: Date): Date = startOfWeekMonday(date)
    fun saturdayOfWeek(date: Date): Date = startOfWeekSaturday(date)
    fun endOfWeek(date: Date): Date = addDays(startOfWeek(date), 6)
    fun endOfWeekSunday(date: Date): Date = addDays(startOfWeekSunday(date), 6)
    fun endOfWeekMonday(date: Date): Date = addDays(startOfWeekMonday(date), 6)
    fun startOfMonth(date: Date): Date = cal(startOfDay(date)).apply { set(Calendar.DAY_OF_MONTH, 1) }.time
    fun getMonthFirstDay(date: Date): Date = startOfMonth(date)

    // ---- formatting ----
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    fun format(date: Date): String = format(date, "yyyy-MM-dd")
    fun formatDate(date: Date, pattern: String): String = format(date, pattern)
    fun formatDate(date: Date): String = format(date, "yyyy-MM-dd")
    fun toDateString(date: Date): String = format(date, "yyyy-MM-dd")
    fun formatDay(date: Date): String = format(date, "dd")
    fun formatMonth(date: Date): String = format(date, "MM")
    fun formatTime(date: Date): String = format(date, "HH:mm")
    fun formatDateTime(date: Date): String = format(date, "yyyy-MM-dd HH:mm:ss")
    /** A record's date as "yyyy-MM-dd HH:mm:ss" (the ECG list rows); no date gives "". */
    fun getDataString(date: Date?): String = if (date == null) "" else formatDateTime(date)

    /** "y-M-d" (fields unpadded, as callers build it) to "yyyy-MM-dd". */
    fun formatDate(text: String): String = format(parseDate(text, "yyyy-M-d"), "yyyy-MM-dd")
    fun normalizeDate(text: String): String = formatDate(text)
    fun normalizeDate(date: Date): Date = startOfDay(date)

    /** Seconds as H:mm:ss (or mm:ss under an hour). */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }
    fun formatTimestamp(seconds: Int): String = formatDuration(seconds)
    fun formatSeconds(seconds: Int): String = formatDuration(seconds)

    /** Minutes of the day as HH:mm. */
    fun minutesToTime(minutes: Int): String = String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60)
    fun formatLabel(minutes: Int): String = minutesToTime(minutes)

    // ---- parsing ----
    fun parseDate(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    /**
     * A date written by a watch or stored by the app: digits "yyyyMMddHHmmss", "yyyyMMddHHmm",
     * "yyyyMMdd", epoch seconds (10 digits) or milliseconds (13), or "yyyy-MM-dd[ HH:mm[:ss]]".
     */
    fun parseDate(text: String): Date {
        val t = text.trim()
        if (t.all { it.isDigit() }) {
            return when (t.length) {
                14 -> parseDate(t, "yyyyMMddHHmmss")
                12 -> parseDate(t, "yyyyMMddHHmm")
                8 -> parseDate(t, "yyyyMMdd")
                13 -> Date(t.toLong())
                else -> Date(t.toLong() * 1000)
            }
        }
        return when {
            t.length > 16 -> parseDate(t, "yyyy-MM-dd HH:mm:ss")
            t.length > 10 -> parseDate(t, "yyyy-MM-dd HH:mm")
            else -> parseDate(t, "yyyy-MM-dd")
        }
    }
    fun parse(text: String): Date = parseDate(text)
    fun parse(text: String, pattern: String): Date = parseDate(text, pattern)
    fun parseTimestamp(text: String): Date = parseDate(text)
    /** The day of [date], its time of day dropped (the plan reminders add the chosen time to it). */
    fun parseDate(date: Date): Date = startOfDay(date)
    fun toDate(text: String): Date = parseDate(text)
    fun longToDate(millis: Long): Date = Date(millis)

    /** A stored date (see parseDate, e.g. epoch milliseconds) as "yyyy-MM-dd HH:mm:ss". */
    fun normalizeTimestamp(text: String): String = formatDateTime(parseDate(text))
    fun parseTimeMillis(text: String): Long = parseDate(text).time
    fun toTimestamp(date: Date): Long = date.time

    /** A date text (see parseDate) as epoch milliseconds, in text. */
    fun toTimestamp(text: String): String = parseDate(text).time.toString()

    /** The zone's current UTC offset in tenths of an hour (Asia/Tokyo 90, America/New_York -50 or -40); an unknown or null id is UTC. */
    fun formatOffset(zoneId: String?): Int =
        java.util.TimeZone.getTimeZone(zoneId ?: "UTC").getOffset(System.currentTimeMillis()) / 360_000

    /** The start of the week of date as the step week query takes it (time_format_week 0 Sunday, 1 Monday, else Saturday). */
    fun getWeekStartByFirstFormat(date: Date): Date = startOfWeekSunday(date)
    fun getWeekStartBySecondFormat(date: Date): Date = startOfWeekMonday(date)
    fun getWeekStartByDefaultFormat(date: Date): Date = startOfWeekOther(date)

    // ---- weekly report (women) ----
    /** The 00:00 that starts the week holding [date], on the day time_format_week names (0 Sunday, 1 Monday, else Saturday). */
    fun startOfCurrentWeek(date: Date): Date = when (PreferenceStore.getInt("time_format_week", 2)) {
        0 -> startOfWeekSunday(date)
        1 -> startOfWeekMonday(date)
        else -> startOfWeekSaturday(date)
    }
    /** The same moment one week earlier. */
    fun getLastWeekDate(date: Date): Date = addDays(date, -7)
    /** 23:59:59.999 of [date]'s day. */
    fun endOfDay(date: Date): Date = Date(addDays(startOfDay(date), 1).time - 1)
    /** The end (Saturday 23:59:59.999) of the Sunday-first week holding [date]. */
    fun weekEndSaturday(date: Date): Date = endOfDay(endOfWeekSunday(date))
    /** The end (Sunday 23:59:59.999) of the Monday-first week holding [date]. */
    fun weekEndSunday(date: Date): Date = endOfDay(endOfWeekMonday(date))
    /** [text] read with [format], in milliseconds. */
    fun parseTimeMillis(text: String, format: SimpleDateFormat): Long = format.parse(text)!!.time
    /** The day the screen is showing (the weekly report sets its week's start). */
    private var activeDay: Date? = null
    fun setActiveDate(date: Date) {
        activeDay = date
    }
    /** [date] as yyyy-MM-dd, "" for none (the pregnancy screen's last period). */
    fun formatDateString(date: Date?): String = if (date == null) "" else format(date)

    // ---- detail pages (details) ----
    /** [text] read with [format], in milliseconds (the sleep day's wake time). */
    fun parseTime(text: String, format: SimpleDateFormat): Long = parseTimeMillis(text, format)
    /** Two dates as one "from - to" text (log lines). */
    fun formatDateRange(from: String, to: String): String = "$from - $to"
    /** The day whose sleep a date belongs to (sleep after 18:00 counts for the next day). */
    fun adjustForGoji(date: Date): Date = toSleepDay(date)
    /** The weekday as an index, Monday 0 .. Sunday 6 (the text reminder's repeat days). */
    fun getWeekIndex(date: Date): Int = (dayOfWeek(date) + 5) % 7
}
