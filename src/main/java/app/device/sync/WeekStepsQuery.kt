package app.device.sync

import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda

class WeekStepsQuery(
    private val macAddress: String,
    private val date: Date,
    private val weekStart: Date,
    private val calendar: Calendar
) : Lambda<Unit>(1), (RealmQuery<*>) -> Unit {
    /**
     * Keeps this device's rows dated from weekStart up to the calendar's time, whichever year or
     * month each day of the week is in.
     */
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        // calendar.time is read each time the query runs, so changing the shared Calendar after
        // construction moves the upper bound.
        query.between("date", weekStart, calendar.time)
    }
}
