/*
 * Realm query filter that matches records whose mac field equals the given address.
 */
package app.device.sync

import io.realm.RealmQuery
import kotlin.jvm.internal.Lambda

class MacQuery(val bleAddress: String) : Lambda<Unit>(1), Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("mac", bleAddress)
    }
}
