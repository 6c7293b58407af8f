/*
 * Filters one calendar day for the device address held in UserDataStore, ANDing macAddress, year,
 * month and day; it applies no sort itself.
 */
package app.data.realmdate

import app.device.sync.UserDataStore
import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class MacDateSortQuery2(private val date : Date): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        query.equalTo("day", DateUtil.dayOfMonth(date))
    }
}
