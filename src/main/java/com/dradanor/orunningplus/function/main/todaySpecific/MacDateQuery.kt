package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Date

/**
 * Filters records by [macAddress] and by the day of [currDate].
 */
class MacDateQuery(
        private val macAddress: String,
        private val currDate: Date
) : (RealmQuery<*>) -> Unit {
    /**
     * A record matches only if its dateStr was stored in the same yyyy-MM-dd pattern.
     */
    override fun invoke(realmQuery: RealmQuery<*>) {
        realmQuery.equalTo("macAddress", macAddress)
        realmQuery.equalTo("dateStr", DateUtils2.format(currDate, "yyyy-MM-dd"))
    }
}
