/*
 * Finds history temperature rows of one device matching an exact timestamp down to the second and
 * an exact temp value.
 */
package app.device.sync

import io.realm.RealmQuery

class TempRecordQuery(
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
        // temp is compared as an exact Float, so 36.5f matches only a stored 36.5f and not 36.49f.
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
