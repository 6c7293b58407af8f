/*
 * Filters to one MAC address, then passes DateUtils2 and the yesterday date to three shared
 * helpers for the year, month and day fields; no isHistory condition is added.
 */
package app.device.sync

import app.util.AppUtils
import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Date

class YesterdayHistoryQuery(
    private val macAddress: String,
    private val yesterday: Date,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateYear(DateUtils2, yesterday, query, "year")
        AppUtils.queryByDateTotal(DateUtils2, yesterday, query, "month")
        AppUtils.queryByDateDay(DateUtils2, yesterday, query, "day")
    }
}
