/*
 * Filters on macAddress and isHistory, then passes the query and date to AppUtils helpers for the
 * year and month fields.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

class MacDateQuery(private val address: String,private val isHistory:Boolean,private val date:Date) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", address)
        query.equalTo("isHistory",isHistory)
        AppUtils.queryByDateRange(date,query,"year")
        AppUtils.queryByDateEnd(date,query,"month")
    }
}
