/*
 * Keeps menstrualType "1" records dated from theMonthDateFirst through theMonthDateFinally, both
 * bounds included. Note the argument order, with the upper bound first. Either bound being null
 * makes invoke throw NullPointerException.
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery
import java.util.Date

class MonthRangeQuery(
    private val theMonthDateFinally: Date?,
    private val theMonthDateFirst: Date?
) :
    Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.lessThanOrEqualTo("date", theMonthDateFinally!!)
        query.equalTo("menstrualType", "1")
        query.greaterThanOrEqualTo("date", theMonthDateFirst!!)
    }
}
