/*
 * Narrows a Realm query to records with the captured dialId.
 */
package app.dial.custom

import io.realm.RealmQuery

class DialQuery(
    private val dialId: Long
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("dialId", dialId)
    }
}
