package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class DayOnClickQuery(private val fragment: MonthFragment, private val historyDate2: Date) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        // fragment.historyDate, read at run time, goes to m and the fixed historyDate2 goes to l.
        // DayOnClickSwapQuery swaps them.
        query.m("date", fragment.historyDate)
        query.b.c()
        query.g("menstrualType", "1")
        query.b.c()
        query.l("date", historyDate2)
    }
}
