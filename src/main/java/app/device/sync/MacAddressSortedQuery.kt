/*
 * Narrows a Realm query to records of the given macAddress whose isHistory flag is false.
 */
package app.device.sync

import io.realm.RealmQuery

internal class MacAddressSortedQuery(private val macAddress: String) : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        query.equalTo("isHistory", false)
    }
}
