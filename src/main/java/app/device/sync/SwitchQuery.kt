/*
 * Narrows a Realm query to records with isOpen and isCompile both true.
 */
package app.device.sync

import io.realm.RealmQuery

object SwitchQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(it: RealmQuery<*>) {
        it.equalTo("isOpen", true)
        it.equalTo("isCompile", true)
    }

}
