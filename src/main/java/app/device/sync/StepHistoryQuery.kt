/*
 * Matches history records of one device with an exact step count in a given year, month, day and
 * hour; no minute condition is applied, so the hour is the finest match.
 */
package app.device.sync

import io.realm.RealmQuery

class StepHistoryQuery(
    private val macAddress: String,
    private val step: Int,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("step", step)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("isHistory", true)
    }
}
