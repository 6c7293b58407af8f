/*
 * Filters MenstruationHistoryBean records to an exact match on fragment.historyDate, which is read
 * at each invocation rather than at construction.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class DayHistoryDateQuery(private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.historyDate)
    }
}
