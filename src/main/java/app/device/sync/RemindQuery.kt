package app.device.sync

import app.device.DeviceManager
import io.realm.RealmQuery

object RemindQuery : Function1<RealmQuery<RemindEntityBean>, Unit> {
    override fun invoke(it: RealmQuery<RemindEntityBean>) {
        // Matches only enabled type-1 reminders for the current device's BLE address.
        it.equalTo("bleMac", DeviceManager.getInstance().getDeviceInfo().getBleAddress())
        it.equalTo("remind", true)
        it.equalTo("type", 1)
    }

}
