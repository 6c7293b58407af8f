package app.sport.core.sync

import app.device.sync.DeviceManager2
import io.realm.RealmQuery

/**
 * Matches the sedentary reminder (type 0) of the current watch's BLE address, the one a new save
 * replaces.
 */
class SedentaryDeleteQuery(val deviceManager2: DeviceManager2) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("bleMac", deviceManager2.currentDevice().bleAddress)
        query.equalTo("type", 0)
    }
}
