/*
 * Keeps only records of the given MAC address whose isHistory flag is false.
 */
package app.device.sync

import io.realm.RealmQuery

class MacNotHistoryQuery(private val macAddress: String) :
    (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress).equalTo("isHistory", false)
    }
}
