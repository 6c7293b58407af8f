package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.DateUtils2
import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

/**
 * Filters history records by mac address and by the year, month and day of [date].
 */
class HistoryDateQuery(private val date: Date) : (RealmQuery<*>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<*>) {
        AppUtils.queryByBleAddress(realmQuery, "macAddress")
        // This keeps only records with isHistory true, the same condition showHrChart uses before
        // charting.
        realmQuery.equalTo("isHistory", true)
        val formatter = DateUtils2
        AppUtils.queryByDateYear(formatter, date, realmQuery, "year")
        AppUtils.queryByDateTotal(formatter, date, realmQuery, "month")
        AppUtils.queryByDateDay(formatter, date, realmQuery, "day")
    }
}
