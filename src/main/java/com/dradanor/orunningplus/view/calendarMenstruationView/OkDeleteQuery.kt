/*
 * Matches records dated exactly fragment.thisHistoryDate3's date, read at run time. A null
 * thisHistoryDate3 makes invoke throw NullPointerException.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

class OkDeleteQuery(private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("date", fragment.thisHistoryDate3!!.date)
    }
}
