package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class MonthRangeHistoryQuery(
    private val theMonthDateFinally: Date?,
    private val theMonthDateFirst: Date?
) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.m("date", theMonthDateFinally!!)
        query.b.c()
        // The only difference from MonthRangeQuery is that menstrualType must equal "0" instead of
        // "1".
        query.g("menstrualType", "0")
        query.b.c()
        query.l("date", theMonthDateFirst!!)
    }
}
