/*
 * Restricts a MenstruationHistoryBean query to records dated exactly fragment.historyDate, read
 * each time the query runs, with no menstrualType filter.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class CancelHistoryDateQuery(private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.historyDate)
    }
}
