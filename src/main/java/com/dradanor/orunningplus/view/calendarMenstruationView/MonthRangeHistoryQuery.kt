/*
 * Keeps MenstruationHistoryBean records with menstrualType "0" whose date lies between
 * theMonthDateFirst and theMonthDateFinally, both bounds inclusive. The upper bound is the first
 * constructor argument. A null bound is accepted at construction but throws when the query runs.
 */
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
        query.lessThanOrEqualTo("date", theMonthDateFinally!!)
        query.equalTo("menstrualType", "0")
        query.greaterThanOrEqualTo("date", theMonthDateFirst!!)
    }
}
