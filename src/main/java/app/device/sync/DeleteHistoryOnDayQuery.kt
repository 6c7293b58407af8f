/*
 * Realm filter selecting a device's non-history rows (isHistory false) for one calendar day. Every
 * equalTo call adds an AND condition on year, month and day.
 */
package app.device.sync

import io.realm.RealmQuery

internal class DeleteHistoryOnDayQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("isHistory", false)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
    }
}
