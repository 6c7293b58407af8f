package com.dradanor.orunningplus.function.main.todayCircle

import io.realm.RealmQuery
import java.util.Calendar

class HistoryQuery(
    private val macAddress: String,
    private val fragment: TodayCircleFragment
) : Function1<Any?, Unit> {
    /**
     * selectedDate is read on each invoke rather than at construction, so later changes to the
     * fragment's date take effect.
     */
    override fun invoke(query: Any?) {
        val query = query as RealmQuery<*>
        query.g("macAddress", macAddress)
        query.equalTo("year", fragment.selectedDate.get(Calendar.YEAR))
        // Calendar.MONTH is zero-based. Adding 1 gives the 1..12 month kept in the records.
        query.equalTo("month", fragment.selectedDate.get(Calendar.MONTH) + 1)
        query.equalTo("day", fragment.selectedDate.get(Calendar.DAY_OF_MONTH))
        query.c("isHistory", true)
    }

}
