package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class DayOnClickSwapQuery(private val historyDate3: Date, private val fragment: MonthFragment) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        // This mirrors DayOnClickQuery: the fixed historyDate3 is the upper bound and fragment.historyDate
        // the lower.
        query.lessThanOrEqualTo("date", historyDate3)
        query.equalTo("menstrualType", "1")
        query.greaterThanOrEqualTo("date", fragment.historyDate)
    }
}
