/*
 * Stateless filter matching only records whose remind field is false.
 */
package app.device.sync

import io.realm.RealmQuery

object RemindFalseDeleteQuery : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("remind", false)
    }
}
