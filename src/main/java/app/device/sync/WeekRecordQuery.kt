/*
 * Adds filters to a Realm query for one device's records in the given year, dated from weekStart
 * up to the calendar's time.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

class WeekRecordQuery(
    val macAddress: String,
    val year: Int,
    val weekStart: Date,
    val calendar: Calendar
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("year", year)
        // The end date is read from calendar each time invoke runs, so changes to the calendar
        // after construction move the range's end.
        query.between("date", weekStart, calendar.time)
    }
}
