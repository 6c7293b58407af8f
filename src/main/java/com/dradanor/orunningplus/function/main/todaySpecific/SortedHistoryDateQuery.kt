/*
 * Narrows a Realm query, passed in as a (RealmQuery) -> Unit lambda, to records matching the mac
 * address field and the year, month and day of [date].
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.DateUtils2
import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

class SortedHistoryDateQuery(private val date: Date) : (RealmQuery<*>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<*>) {
        AppUtils.queryByBleAddress(realmQuery, "macAddress")
        // Records without the isHistory flag set are excluded before the date conditions are
        // added.
        realmQuery.equalTo("isHistory", true)
        val formatter = DateUtils2
        AppUtils.queryByDateYear(formatter, date, realmQuery, "year")
        AppUtils.queryByDateTotal(formatter, date, realmQuery, "month")
        AppUtils.queryByDateDay(formatter, date, realmQuery, "day")
    }
}
