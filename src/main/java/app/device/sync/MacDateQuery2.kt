package app.device.sync

import app.util.queryByDateEnd
import app.util.queryByDateRange
import io.realm.RealmQuery
import java.util.Date

/**
 * Filters by MAC, then applies the shared year and month helpers to the same date.
 */
class MacDateQuery2(val macAddress: String, val date: Date): (RealmQuery<AgpsStoreInfo>) -> Unit {

    override fun invoke(query: RealmQuery<AgpsStoreInfo>) {
        query.equalTo("macAddress", macAddress)
        queryByDateRange(date, query, "year")
        queryByDateEnd(date, query, "month")
    }
}
