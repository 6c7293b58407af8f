package app.device.sync

import io.realm.RealmQuery

/**
 * Every record of one device matches, history and live alike.
 */
class MacAddressQuery(private val macAddress: String) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
    }
}
