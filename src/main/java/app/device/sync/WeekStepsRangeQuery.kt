/*
 * Realm query filter keeping one device's rows dated between weekStart and the calendar's time.
 * That time is read when invoked, so it follows later calendar changes.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda

class WeekStepsRangeQuery(
    private val macAddress: String,
    private val date: Date,
    private val weekStart: Date,
    private val calendar: Calendar
) : Lambda<Unit>(1), (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.between("date", weekStart, calendar.time)
    }
}
