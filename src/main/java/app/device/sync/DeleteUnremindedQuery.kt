/*
 * Stateless Realm filter that keeps only rows whose remind field is false.
 */
package app.device.sync

import io.realm.RealmQuery

internal object DeleteUnremindedQuery : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
       query.equalTo("remind", false)
    }

}
