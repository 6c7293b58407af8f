/*
 * Realm filter ANDing UserDataStore's current BLE address, read on every call, with the date's
 * year, month and day fields, so any time on that day matches.
 */
package app.data.realmdate

import app.device.sync.UserDataStore
import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class MacDateQuery(private val date : Date) :(RealmQuery<*>)-> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        query.equalTo("day", DateUtil.dayOfMonth(date))
    }
}
