/*
 * Realm filter keeping rows whose macAddress matches UserDataStore's device BLE address, read per
 * call.
 */
package app.data.realmdate

import app.device.sync.UserDataStore
import io.realm.RealmQuery

object BleAddressQuery:(RealmQuery<*>) -> Unit{
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
    }
}
