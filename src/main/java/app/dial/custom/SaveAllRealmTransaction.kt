/*
 * Realm transaction body that assigns keys via initPk when the first element is auto-increment,
 * then upserts each keyed item and inserts the rest.
 */
package app.dial.custom

import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import io.realm.Realm
import io.realm.RealmModel

class SaveAllRealmTransaction(private val saveAll: Collection<RealmModel>) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // first() throws on an empty collection, so callers must pass at least one item.
        if (saveAll.first().isAutoIncrementPK())
            saveAll.initPk(realm)
        saveAll.forEach {
            if (it.hasPrimaryKey(realm))
                realm.copyToRealmOrUpdate(it)
            else
                realm.copyToRealm(it)
        }
    }
}
