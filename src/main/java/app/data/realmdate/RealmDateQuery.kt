/*
 * Narrows a Realm query to one date by passing the date, with the field names year, month and day,
 * to three AppUtils filters.
 */
package app.data.realmdate

import app.util.AppUtils
import io.realm.RealmObject
import io.realm.RealmQuery
import java.util.Date

/**
 * Usable directly as a query block wherever a (RealmQuery) -> Unit is expected.
 */
class RealmDateQuery(private val date: Date) : (RealmQuery<out RealmObject>) -> Unit {
    override fun invoke(query: RealmQuery<out RealmObject>) {
        // 按年、月、日筛选
        AppUtils.queryByDateRange(date, query, "year")
        AppUtils.queryByDateEnd(date, query, "month")
        AppUtils.queryByDateStart(date, query, "day")
    }
}
