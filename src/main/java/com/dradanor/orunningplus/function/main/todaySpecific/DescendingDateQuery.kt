package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.DateUtils2
import app.util.AppUtils
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date

/**
 * Filters records by mac address and by the year, month and day of [date], sorted by descending date.
 */
class DescendingDateQuery(private val date: Date) : (RealmQuery<*>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<*>) {
        AppUtils.queryByBleAddress(realmQuery, "macAddress")
        val formatter = DateUtils2
        AppUtils.queryByDateYear(formatter, date, realmQuery, "year")
        AppUtils.queryByDateTotal(formatter, date, realmQuery, "month")
        AppUtils.queryByDateDay(formatter, date, realmQuery, "day")
        // The sort comes after every filter, so the newest record of the day is first; showHrChart
        // sorts its own query ascending instead.
        realmQuery.sort("date", Sort.DESCENDING)
    }
}
