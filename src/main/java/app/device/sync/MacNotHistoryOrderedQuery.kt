/*
 * Filters to one MAC address's records with isHistory false; no ordering is applied here.
 */
package app.device.sync

import io.realm.RealmQuery

class MacNotHistoryOrderedQuery(private val macAddress: String) :
    (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("isHistory", false)
    }
}
