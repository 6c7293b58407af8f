/*
 * Adds a single equality filter on dialId to a Realm query.
 */
package app.dial.custom

import io.realm.RealmQuery

class DialQueryFirst(
    private val dialId: Long
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("dialId", dialId)
    }
}
