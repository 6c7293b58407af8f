/*
 * Narrows a Realm query to records of type 2 for the current device's BLE address.
 */
package app.device.sync

import io.realm.RealmQuery

class BleTypeTwoDeleteQuery(val agpsManager: DeviceManager2) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {

        query.equalTo("bleMac", agpsManager.currentDevice().bleAddress)
        query.equalTo("type", 2)

    }
}
