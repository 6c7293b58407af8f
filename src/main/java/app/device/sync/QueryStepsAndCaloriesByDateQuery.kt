/*
 * Realm filter matching a device's row with this exact date, step count and calories. The Float
 * calories value must be exactly equal to match.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Date

internal class QueryStepsAndCaloriesByDateQuery(
    private val macAddress: String,
    private val date: Date,
    private val step: Int,
    private val calorie: Float
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("date", date)
        query.equalTo("step", step)
        query.equalTo("calories", calorie)
    }
}
