/*
 * Realm query filter for one device's rows, further narrowed by AppUtils date helpers on the year
 * and month fields using the given date.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date
import kotlin.jvm.internal.Lambda

class MonthStepsQuery(
    private val macAddress: String,
    private val date: Date
) : Lambda<Unit>(1), (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
    }
}
