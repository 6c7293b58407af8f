/*
 * Realm filter matching a device's non-history row (isHistory false) at the exact year-to-second
 * time with an equal temp. Because temp is a Float compared for equality, 36.5f matches only a
 * stored 36.5f and not 36.49f.
 */
package app.device.sync

import io.realm.RealmQuery

internal class QueryTemperatureByTimeQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val second: Int,
    private val temp: Float
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("isHistory", false)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("minute", minute)
        query.equalTo("second", second)
        query.equalTo("temp", temp)
    }
}
