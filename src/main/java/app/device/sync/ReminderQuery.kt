/*
 * Narrows a Realm query to not-yet-reminded entries for the stored device's BLE address, read
 * afresh on each invocation.
 */
package app.device.sync

import io.realm.RealmQuery

object ReminderQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("remind", false)
    }
}
