package app.device.sync

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref

class SleepModeQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val sleepMode: Ref.IntRef,
    private val subTime: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // sleepMode.element is read when invoke runs, not at construction, so later writes to the
        // ref change which row matches.
        query.equalTo("macAddress", macAddress)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("minute", minute)
            .equalTo("sleepMode", sleepMode.element)
            .equalTo("subTime", subTime).equalTo("subsection", true)
    }
}
