/*
 * Narrows a Realm query to records with model 2 whose day field equals the held calendar's current
 * time, formatted by DateUtils2.formatDay.
 */
package com.dradanor.orunningplus.function.plan

import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Calendar
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CalendarDayQuery(private val calendar: Calendar) : Lambda<Unit>(1), Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("model", 2)
        query.equalTo("day", DateUtils2.formatDay(calendar.time))
    }
}
