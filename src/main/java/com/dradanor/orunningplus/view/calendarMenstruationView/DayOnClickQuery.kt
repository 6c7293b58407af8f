package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class DayOnClickQuery(private val fragment: MonthFragment, private val historyDate2: Date) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        // fragment.historyDate, read at run time, is the upper bound and the fixed historyDate2 the lower.
        // DayOnClickSwapQuery swaps them.
        query.lessThanOrEqualTo("date", fragment.historyDate)
        query.equalTo("menstrualType", "1")
        query.greaterThanOrEqualTo("date", historyDate2)
    }
}
