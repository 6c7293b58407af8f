/*
 * Narrows a Realm query to records whose bleMac matches the current device's BLE address and whose
 * remind flag is false.
 */
package com.dradanor.orunningplus.manager

import app.device.sync.UserDataStore

import io.realm.RealmQuery

object ReminderQueryBuilder : (RealmQuery<*>) -> Unit {
    override fun invoke(it: RealmQuery<*>) {
        it.equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        it.equalTo("remind", false)
    }
}
