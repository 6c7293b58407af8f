package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class DayOnClickSwapQuery(private val historyDate3: Date, private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        // This mirrors DayOnClickQuery: the fixed historyDate3 goes to m and fragment.historyDate
        // goes to l.
        query.m("date", historyDate3)
        query.b.c()
        query.g("menstrualType", "1")
        query.b.c()
        query.l("date", fragment.historyDate)
    }
}
