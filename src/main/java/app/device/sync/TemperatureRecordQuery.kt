/*
 * Narrows a Realm query to the non-history temperature record for one device at one exact second
 * with one exact reading; every field must equal the given value, and the float is compared
 * exactly.
 */
package app.device.sync

import io.realm.RealmQuery

internal class TemperatureRecordQuery(private val macAddress: String, private val year: Int, private val month: Int, private val day: Int, private val hour: Int, private val minute: Int, private val second: Int, private val temp: Float) : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("isHistory", false)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("minute", minute)
        query.equalTo("second", second)
        query.equalTo("temp", temp)
    }
}
