/*
 * Narrows a Realm query to records with model 2 whose date lies between two shared date
 * references.
 */
package com.dradanor.orunningplus.function.plan

import io.realm.RealmQuery
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DateRangeMatcher(
    private val startDate: Ref.ObjectRef<Date>,
    private val endDate: Ref.ObjectRef<Date>
) : Lambda<Unit>(1), Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("model", 2)
        // Both bounds are inclusive and read from the refs only when invoke runs, so reassigning
        // element afterwards moves the range.
        query.greaterThanOrEqualTo("date", startDate.element)
        query.lessThanOrEqualTo("date", endDate.element)
    }
}
