package app.sport.core.sync

import app.device.sync.DeviceManager2
import io.realm.RealmQuery

/**
 * Matches the temperature reminder (type 6) of the current watch's BLE address, the one a new save
 * replaces.
 */
class TempDeleteQuery(val deviceManager2: DeviceManager2) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("bleMac", deviceManager2.currentDevice().bleAddress)
        query.equalTo("type", 6)
    }
}
