/*
 * Narrows a Realm query to one MAC address and history flag, then passes one date to three shared
 * helpers for the year, month and day fields.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

class DateHistoryQuery(
    private val macAddress: String,
    private val isHistory: Boolean,
    private val date: Date,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("isHistory", isHistory)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
        AppUtils.queryByDateStart(date, query, "day")
    }
}
