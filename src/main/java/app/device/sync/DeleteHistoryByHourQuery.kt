/*
 * Realm filter matching one hour of a device's history rows. The equalTo calls are combined with
 * AND, so macAddress, year, month, day and hour must all match and isHistory must be true.
 */
package app.device.sync

import io.realm.RealmQuery

internal class DeleteHistoryByHourQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("isHistory", true)
    }
}
