/*
 * Stateless Realm filter matching bleMac to the current device's address, read on each call, and
 * type 6.
 */
package app.device.sync

import io.realm.RealmQuery

internal object DeleteBleTypeSixQuery : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("type", 6)
    }
}
