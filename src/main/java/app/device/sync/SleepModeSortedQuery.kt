package app.device.sync

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref

class SleepModeSortedQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val sleepMode: Ref.IntRef,
    private val subTime: Int,
) : (RealmQuery<*>) -> Unit {
    /**
     * This is identical to SleepModeQuery, including reading sleepMode.element at invoke time; any
     * sort order is set by the caller.
     */
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("minute", minute)
            .equalTo("sleepMode", sleepMode.element)
            .equalTo("subTime", subTime)
            .equalTo("subsection", true)
    }
}
