/*
 * Filters to menstrualType "1" records whose date lies in the inclusive range from
 * theMonthDateFirst2 to theMonthDateFinally2. The end date is passed first. Null bounds fail only
 * at invocation, through !!.
 */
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
        query.lessThanOrEqualTo("date", theMonthDateFinally2!!)
        query.equalTo("menstrualType", "1")
        query.greaterThanOrEqualTo("date", theMonthDateFirst2!!)
    }
}
