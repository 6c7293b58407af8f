/*
 * Filters by MAC address, then lets AppUtils add the year and month conditions derived from date.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

class MacDateQuery2(val macAddress: String, val date: Date): (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
    }
}
