/*
 * Realm filter ANDing the device BLE address from UserDataStore, isHistory false, and the date's
 * year, month and day, so only non-history rows of that day match.
 */
package app.data.realmdate

import app.device.sync.UserDataStore
import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class HistoryMacDateQuery (private val date : Date): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("isHistory",false)
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        query.equalTo("day", DateUtil.dayOfMonth(date))
    }
}
