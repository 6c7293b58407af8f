/*
 * Narrows a Realm query to the connected device and one date by applying AppUtils filters on the
 * macAddress, year, month and day fields.
 */
package app.data.realmdate

import app.util.AppUtils
import io.realm.RealmObject
import io.realm.RealmQuery
import java.util.Date

class RealmMacDateQuery(private val date: Date) : (RealmQuery<out RealmObject>) -> Unit {
    override fun invoke(query: RealmQuery<out RealmObject>) {
        // 按设备地址和年、月、日筛选
        AppUtils.queryByBleAddress(query, "macAddress")
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
        AppUtils.queryByDateStart(date, query, "day")
    }

}
