/*
 * Same index filter as IndexQuery, taking a plain id.
 */
package app.device.sync

import io.realm.RealmQuery

class IndexQueryV2(private val id: Int) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("index", id)
    }

}
