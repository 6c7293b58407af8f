/*
 * Narrows a Realm query to rows whose index equals sportId.
 */
package app.device.sync

import io.realm.RealmQuery

class IndexQuery(private val sportId: Int) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("index", sportId)
    }

}
