/*
 * Applies the same three conditions as MacYearMonthQuery, in the same order: the device address,
 * then AppUtils' "year" range and "month" end conditions for date.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

internal class MacYearMonthRecordQuery(private val macAddress: String, private val date: Date) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
    }
}
