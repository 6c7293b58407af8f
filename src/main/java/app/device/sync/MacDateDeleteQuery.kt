/*
 * Selects one MAC address's non-history records on an exact year, month and day; rows with
 * isHistory true are never matched, whatever their date.
 */
package app.device.sync

import io.realm.RealmQuery

class MacDateDeleteQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("isHistory", false)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
    }
}
