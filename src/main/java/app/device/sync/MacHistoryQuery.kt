/*
 * Matches rows on macAddress, isHistory, year and month together, because Realm ANDs chained
 * equalTo conditions.
 */
package app.device.sync

import io.realm.RealmQuery

class MacHistoryQuery(private val address: String,private val isHistory:Boolean,private val year:Int,private val month:Int) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", address)
        query.equalTo("isHistory",isHistory)
        query.equalTo("year",year)
        query.equalTo("month",month)
    }

}
