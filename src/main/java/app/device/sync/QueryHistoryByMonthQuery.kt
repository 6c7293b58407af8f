/*
 * Realm filter selecting a device's rows for one year and month. It adds no isHistory condition,
 * so history and non-history rows both match.
 */
package app.device.sync

import io.realm.RealmQuery

internal class QueryHistoryByMonthQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("year", year)
        query.equalTo("month", month)
    }
}
