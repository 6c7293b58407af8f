/*
 * Filters one device's records by history flag and a date between weekStart and the shared
 * calendar's time.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

class WeekHistoryQuery(
    private val macAddress: String,
    private val isHistory: Boolean,
    private val date: Date,
    private val weekStart: Date,
    private val calendar: Calendar,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("isHistory", isHistory)
        // calendar.time is read on each invoke, so changing that Calendar after construction moves
        // the upper bound; both bounds are inclusive.
        query.between("date", weekStart, calendar.time)
    }
}
