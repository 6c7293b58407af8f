/*
 * Query filter that keeps one device's rows whose dateStr equals currDate formatted as yyyy-MM-dd,
 * so stored strings must use that zero-padded form.
 */
package com.dradanor.orunningplus.function.main.todayCircle

import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Date

class DateStrQuery(private val macAddress: String, private val currDate: Date) :
    Function1<Any?, Unit> {
    override fun invoke(query: Any?) {
        val query = query as RealmQuery<*>
        query.equalTo("macAddress", macAddress)
        query.equalTo(
            "dateStr",
            DateUtils2.formatDate(currDate, "yyyy-MM-dd")
        )
    }

}
