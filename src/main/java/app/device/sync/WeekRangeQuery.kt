/*
 * Filters by MAC address and a date between weekStart and the calendar's time when invoked, both
 * ends inclusive.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

class WeekRangeQuery(val macAddress: String, val date: Date, val weekStart: Date, val calendar: Calendar): (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.between("date", weekStart, calendar.time)
    }
}
