/*
 * Realm filter for records from the current device's BLE address whose date lies between startDate
 * and endDate as given.
 */
package app.details.sport.chart

import app.device.sync.UserDataStore
import io.realm.RealmQuery
import java.util.Date

class SportDateRangeQuery(private val startDate: Date, private val endDate: Date) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.between("date", startDate, endDate)
    }
}
