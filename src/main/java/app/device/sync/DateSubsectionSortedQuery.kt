/*
 * Applies the same five equalities as DateSubsectionQuery and sets no sort order, so any ordering
 * is applied where the query runs.
 */
package app.device.sync

import io.realm.RealmQuery

class DateSubsectionSortedQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("subsection", false)
    }
}
