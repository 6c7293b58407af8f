/*
 * Matches MenstruationHistoryBean records whose date is exactly fragment.historyDate. The field is
 * read on each run, so later changes to it apply.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class HistoryDateQuery(private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.historyDate)
    }
}
