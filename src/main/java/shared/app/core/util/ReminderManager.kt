package shared.app.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import app.util.AppLogger
import app.util.DateUtils2
import java.util.Date
import java.util.TimeZone

/**
 * Writes the running plan's days into the phone's calendar (CalendarContract) as events with a
 * reminder, and removes them again. The callbacks hear whether the calendar took the change.
 */
class ReminderManager private constructor() {

    /**
     * Adds an event [title]/[description] from [startMillis] to [endMillis] to the first calendar
     * the phone has, with a reminder [minutesBefore] minutes ahead.
     */
    @SuppressLint("MissingPermission")
    fun schedule(
        activity: Activity,
        title: String,
        description: String,
        startMillis: Long,
        endMillis: Long,
        minutesBefore: Int,
        callback: (Boolean) -> Unit
    ) {
        val resolver = activity.contentResolver
        val calendarId = calendarId(activity)
        if (calendarId < 0) {
            AppLogger.log("ReminderManager: no calendar account")
            callback(false)
            return
        }
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, endMillis)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri: Uri? = try {
            resolver.insert(CalendarContract.Events.CONTENT_URI, event)
        } catch (e: RuntimeException) {
            AppLogger.log("ReminderManager: ${e.message}")
            null
        }
        if (eventUri == null) {
            callback(false)
            return
        }
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
            put(CalendarContract.Reminders.MINUTES, minutesBefore)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        callback(resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null)
    }

    /** Removes the events [title]/[description] that start on the day that starts at [dayMillis]. */
    @SuppressLint("MissingPermission")
    fun deleteReminder(
        activity: Activity,
        title: String,
        description: String,
        dayMillis: Long,
        callback: (Boolean) -> Unit
    ) {
        val deleted = try {
            activity.contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "${CalendarContract.Events.TITLE}=? AND ${CalendarContract.Events.DESCRIPTION}=? AND ${CalendarContract.Events.DTSTART}>=? AND ${CalendarContract.Events.DTSTART}<?",
                arrayOf(title, description, dayMillis.toString(), DateUtils2.addDays(Date(dayMillis), 1).time.toString())
            )
        } catch (e: RuntimeException) {
            AppLogger.log("ReminderManager: ${e.message}")
            0
        }
        callback(deleted > 0)
    }

    @SuppressLint("MissingPermission")
    private fun calendarId(context: Context): Long {
        return try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else -1L } ?: -1L
        } catch (e: RuntimeException) {
            -1L
        }
    }

    companion object {
        private val INSTANCE = ReminderManager()

        @JvmStatic
        fun getInstance(): ReminderManager = INSTANCE
    }
}
