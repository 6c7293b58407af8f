/*
 * Realm filter matching a device's history row (isHistory true) whose step count, year, month, day
 * and hour all equal the constructor values. Minutes and seconds are not compared.
 */
package app.device.sync

import io.realm.RealmQuery

internal class QueryStepsByHourQuery(
    private val macAddress: String,
    private val step: Int,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("step", step)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("isHistory", true)
    }
}
