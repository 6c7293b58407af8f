package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.DateUtils2
import app.util.AppUtils
import io.realm.RealmQuery
import java.util.Date

/**
 * Filters records by mac address and by the year, month and day of [date].
 */
class DateQuery(private val date: Date) : (RealmQuery<*>) -> Unit {
    /**
     * There is no isHistory filter, so both history and non-history records of that year, month
     * and day match.
     */
    override fun invoke(realmQuery: RealmQuery<*>) {
        AppUtils.queryByBleAddress(realmQuery, "macAddress")
        val formatter = DateUtils2
        AppUtils.queryByDateYear(formatter, date, realmQuery, "year")
        AppUtils.queryByDateTotal(formatter, date, realmQuery, "month")
        AppUtils.queryByDateDay(formatter, date, realmQuery, "day")
    }
}
