/*
 * Selects one device's records on an exact year, month and day with subsection false, the same
 * conditions as DateSubsectionQuery.
 */
package app.device.sync

import io.realm.RealmQuery

class SubsectionQuery(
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
