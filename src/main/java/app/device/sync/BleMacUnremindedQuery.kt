/*
 * Realm query filter that matches records for the current device's bleAddress whose remind is
 * false; the two conditions are ANDed, and instance is one shared object.
 */
package app.device.sync

import io.realm.RealmQuery
import kotlin.jvm.internal.Lambda

class BleMacUnremindedQuery : Lambda<Unit>(1), Function1<RealmQuery<*>, Unit> {
    override fun invoke(it: RealmQuery<*>) {
        it.equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
        it.equalTo("remind", false)
    }


    companion object {
        val instance = BleMacUnremindedQuery()
    }
}
