/*
 * Looks up subsection sleep rows by device, exact timestamp down to the minute, sleepMode and
 * subTime.
 */
package app.device.sync

import io.realm.RealmQuery

class SleepModeRecordQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val sleepMode: Int,
    private val subTime: Int,
) : (RealmQuery<*>) -> Unit {
    /**
     * It has the same conditions as SleepModeQuery.
     */
    override fun invoke(query: RealmQuery<*>) {
        // All nine equalities must hold, and subsection must be true, the reverse of
        // SubsectionQuery, which matches false.
        query.equalTo("macAddress", macAddress)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("minute", minute)
            .equalTo("sleepMode", sleepMode)
            .equalTo("subTime", subTime)
            .equalTo("subsection", true)
    }
}
