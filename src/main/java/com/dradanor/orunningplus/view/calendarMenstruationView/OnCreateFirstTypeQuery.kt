/*
 * A stateless singleton query that narrows MenstruationHistoryBean results to records whose
 * menstrualType equals "1".
 */
package com.dradanor.orunningplus.view.calendarMenstruationView

import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean
import io.realm.RealmQuery

object OnCreateFirstTypeQuery : Function1<RealmQuery<MenstruationHistoryBean>, Unit> {
    override fun invoke(query: RealmQuery<MenstruationHistoryBean>) {
        query.equalTo("menstrualType", "1")
    }
}
