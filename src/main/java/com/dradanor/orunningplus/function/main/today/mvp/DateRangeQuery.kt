/*
 * Query filter that keeps rows of the currently bound device's BLE address whose date falls
 * between startDate and endDate; invoke assumes its argument is a RealmQuery.
 */
package com.dradanor.orunningplus.function.main.today.mvp

import app.device.sync.UserDataStore
import io.realm.RealmQuery
import java.util.Date

class DateRangeQuery(private val startDate: Date, private val endDate: Date) :
    Function1<Any?, Unit> {
    override fun invoke(query: Any?) {
        val query = query as RealmQuery<*>
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.between("date", startDate, endDate)
    }

}
