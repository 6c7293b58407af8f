/*
 * A reusable Realm filter that matches one device address, adds AppUtils' "year" range condition
 * for date, and keeps dates from weekStart up to the calendar's time.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

internal class MacWeekQuery(
    private val macAddress: String,
    private val date: Date,
    private val weekStart: Date,
    private val calendar: Calendar
) : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateRange(date, query, "year")
        // The upper bound is read from calendar on each invoke, so later changes to that calendar
        // move it.
        query.between(
            "date",
            weekStart,
            calendar.time
        )
    }
}
