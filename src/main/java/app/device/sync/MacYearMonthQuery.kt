/*
 * A Realm filter, applied by calling it with a query, that matches one device address, then passes
 * date to AppUtils' range helper with "year" and end helper with "month".
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

internal class MacYearMonthQuery(private val macAddress: String, private val date: Date) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
    }
}
