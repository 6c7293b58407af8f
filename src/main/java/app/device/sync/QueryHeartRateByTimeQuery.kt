/*
 * Realm filter matching one history reading exactly. The macAddress, the heartrate value and every
 * time field from year to second must equal the constructor values.
 */
package app.device.sync

import io.realm.RealmQuery

internal class QueryHeartRateByTimeQuery(
    private val macAddress: String,
    private val hr: Int,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val second: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("heartrate", hr)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("minute", minute)
        query.equalTo("second", second)
        // Rows with isHistory false never match, even when their value and time are identical.
        query.equalTo("isHistory", true)
    }
}
