/*
 * Realm query filter that keeps only rows whose macAddress and date equal the values given at
 * construction.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Date
import kotlin.jvm.internal.Lambda

class DateStepsQuery(
    private val macAddress: String,
    private val date: Date
) : Lambda<Unit>(1), (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("date", date)
    }
}
