/*
 * Applies the same nine equality conditions as TempRecordQuery and sets no sort order, so ordering
 * is left to where the query runs.
 */
package app.device.sync

import io.realm.RealmQuery

class TempSortedRecordQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val second: Int,
    private val temp: Float,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // Because second and temp must match exactly, only readings identical to the given values
        // come back.
        query.equalTo("macAddress", macAddress)
            .equalTo("isHistory", true)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("minute", minute)
            .equalTo("second", second)
            .equalTo("temp", temp)
    }
}
