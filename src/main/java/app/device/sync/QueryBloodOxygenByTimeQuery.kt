package app.device.sync

import io.realm.RealmQuery

internal class QueryBloodOxygenByTimeQuery(
    private val macAddress: String,
    private val bo: Int,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val second: Int
) : (RealmQuery<*>) -> Unit {
    /**
     * Identical to QueryBloodOxygenByTimeAltQuery; a change here is not reflected there, so edit
     * both.
     */
    override fun invoke(query: RealmQuery<*>) {
        query.g("macAddress", macAddress)
        query.e("bloodOxygen", bo)
        query.e("year", year)
        query.e("month", month)
        query.e("day", day)
        query.e("hour", hour)
        query.e("minute", minute)
        query.e("second", second)
        query.c("isHistory", true)
    }

}
