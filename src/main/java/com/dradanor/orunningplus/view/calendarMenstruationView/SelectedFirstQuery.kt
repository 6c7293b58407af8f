/*
 * Narrows results to records that both fall exactly on fragment.historyDate and have menstrualType
 * "1". Realm joins the two equalTo calls with AND.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class SelectedFirstQuery(private val fragment: MonthFragment) : Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.historyDate)
        query.equalTo("menstrualType", "1")
    }
}
