/*
 * Narrows a Realm query to records with model 2 dated from the shared nextWeek date up to one week
 * past the stored training start.
 */
package com.dradanor.orunningplus.function.plan

import app.util.DateUtils2
import app.util.PreferenceStore
import io.realm.RealmQuery
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class NextWeekQuery (private val nextWeek: Ref.ObjectRef<Date>) : Lambda<Unit>(1),
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("model", 2)
        query.greaterThanOrEqualTo("date", nextWeek.element)
        // The upper bound is rebuilt on every invoke from the training_start_time preference
        // (default 0L), turned into a string before DateUtils2.parseDate reads it.
        query.lessThanOrEqualTo(
            "date",
            DateUtils2.plusOneWeek(
                DateUtils2.parseDate(
                    PreferenceStore.getLong("training_start_time", 0L)
                        .toString()
                )
            )
        )
    }
}
