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
    /**
     * The step value and every date part down to the hour are passed, with isHistory true.
     */
    override fun invoke(query: RealmQuery<*>) {
        query.g("macAddress", macAddress)
        query.e("step", step)
        query.e("year", year)
        query.e("month", month)
        query.e("day", day)
        query.e("hour", hour)
        query.c("isHistory", true)
    }
}
