/*
 * Query filter for one device's history rows (isHistory true) on the fragment's selected calendar
 * day, matched by separate year, month and day fields.
 */
package com.dradanor.orunningplus.function.main.todayCircle

import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Calendar

class HistoryQuery(
    private val macAddress: String,
    private val fragment: TodayCircleFragment
) : Function1<Any?, Unit> {
    override fun invoke(query: Any?) {
        val query = query as RealmQuery<*>
        query.equalTo("macAddress", macAddress)
        // selectedDate is read on each invoke, so the filter follows the fragment's current
        // selection rather than the one at construction.
        query.equalTo("year", DateUtil.year(fragment.selectedDate))
        query.equalTo("month", DateUtil.month(fragment.selectedDate))
        query.equalTo("day", DateUtil.dayOfMonth(fragment.selectedDate))
        query.equalTo("isHistory", true)
    }

}
