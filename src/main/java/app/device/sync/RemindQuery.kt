/*
 * Narrows a Realm query to type-1 reminders with remind on, matching the stored device address.
 */
package app.device.sync

import io.realm.RealmQuery

object RemindQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(it: RealmQuery<*>) {
        it.equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        it.equalTo("remind", true)
        it.equalTo("type", 1)
    }

}
