package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class MonthRangeQuery2(
    private val theMonthDateFinally2: Date?,
    private val theMonthDateFirst2: Date?
) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        // These are the same conditions as MonthRangeQuery. A null date fails only when invoked,
        // never at construction.
        query.m("date", theMonthDateFinally2!!)
        query.b.c()
        query.g("menstrualType", "1")
        query.b.c()
        query.l("date", theMonthDateFirst2!!)
    }
}
