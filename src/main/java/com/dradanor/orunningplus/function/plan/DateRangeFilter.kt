package com.dradanor.orunningplus.function.plan

import app.support.outline.helper.AppUtils
import io.realm.RealmQuery
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Bounds are read from the shared refs each time it runs, not captured when the filter is built.
 */
class DateRangeFilter(
    private val startDate: Ref.ObjectRef<Date>,
    private val endDate: Ref.ObjectRef<Date>,
) : Lambda<Unit>(1), Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.checkedEqualTo(query, "\$this\$query", 2, "model")
        query.b.c()
        query.m("date", startDate.element)
        query.b.c()
        query.l("date", endDate.element)
    }
}
