package app.device.sync

import io.realm.RealmQuery
import java.util.Date

internal class QueryBloodPressureHistoryAltQuery(
    private val macAddress: String,
    private val sbp: Int,
    private val dbp: Int,
    private val date: Date
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.g("macAddress", macAddress)
        query.e("sbp", sbp)
        query.e("dbp", dbp)
        // The date helpers receive the same date, with field names year, month, day in turn.
        queryByDateRange(date, query, "year")
        queryByDateEnd(date, query, "month")
        queryByDateStart(date, query, "day")
        query.c("isHistory", true)
    }
}
