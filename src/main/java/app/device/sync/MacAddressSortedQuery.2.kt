package app.device.sync

import io.realm.RealmQuery

/**
 * It has the same condition as MacAddressQuery; ordering, if any, comes from the caller.
 */
class MacAddressSortedQuery(private val macAddress: String) :
    (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
    }
}
