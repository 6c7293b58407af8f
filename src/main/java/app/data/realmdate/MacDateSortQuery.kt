/*
 * Realm filter only, with no ordering: it ANDs the stored device BLE address with the date's year,
 * month and day, so any sort must come from the caller.
 */
package app.data.realmdate

import app.device.sync.UserDataStore
import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class MacDateSortQuery(private val date : Date): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        query.equalTo("day", DateUtil.dayOfMonth(date))
    }
}
