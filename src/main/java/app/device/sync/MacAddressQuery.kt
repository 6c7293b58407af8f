/*
 * Narrows a Realm query to records whose macAddress equals the given address.
 */
package app.device.sync

import io.realm.RealmQuery

internal class MacAddressQuery(private val macAddress: String) : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
    }
}
