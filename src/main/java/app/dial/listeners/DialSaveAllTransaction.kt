/*
 * Realm transaction body that saves a non-empty collection: initPk assigns keys when the first
 * element is auto-increment, then keyed items are upserted and others inserted.
 */
package app.dial.listeners

import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import io.realm.Realm
import io.realm.RealmModel

class DialSaveAllTransaction(private val saveAll: Collection<RealmModel>) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        if (saveAll.first().isAutoIncrementPK())
            saveAll.initPk(realm)
        // first() above throws on an empty collection.
        saveAll.forEach {
            if (it.hasPrimaryKey(realm))
                realm.copyToRealmOrUpdate(it)
            else
                realm.copyToRealm(it)
        }
    }
}
