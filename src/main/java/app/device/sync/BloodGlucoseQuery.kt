/*
 * Narrows a Realm query to the history blood-glucose record for one device at one exact minute
 * with one exact reading, so every listed field must equal the given value and the float reading
 * is compared exactly.
 */
package app.device.sync

import io.realm.RealmQuery

internal class BloodGlucoseQuery(private val macAddress: String, private val year: Int, private val month: Int, private val day: Int, private val hour: Int, private val minute: Int, private val bloodGlucose: Float) : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("isHistory", true)
        query.equalTo("year", year)
        query.equalTo("month", month)
        query.equalTo("day", day)
        query.equalTo("hour", hour)
        query.equalTo("minute", minute)
        query.equalTo("bloodGlucose", bloodGlucose)
    }
}
