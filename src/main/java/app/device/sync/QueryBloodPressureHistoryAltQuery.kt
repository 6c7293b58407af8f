/*
 * Realm filter matching a device's history rows (isHistory true) with equal sbp and dbp. The year,
 * month and day fields are constrained from date by three different AppUtils helpers.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

internal class QueryBloodPressureHistoryAltQuery(
    private val macAddress: String,
    private val sbp: Int,
    private val dbp: Int,
    private val date: Date
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("sbp", sbp)
        query.equalTo("dbp", dbp)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
        AppUtils.queryByDateStart(date, query, "day")
        query.equalTo("isHistory", true)
    }
}
