/*
 * Selects MenstruationHistoryBean records whose date equals fragment.historyDate exactly, down to
 * the millisecond, using the field's value at the moment of invocation.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class DeleteByDateQuery(private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.historyDate)
    }
}
