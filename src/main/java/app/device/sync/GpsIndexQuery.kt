/*
 * Filters a Realm query to records whose gpsIndex equals the given id.
 */
package app.device.sync

import io.realm.RealmQuery

class GpsIndexQuery(private val id: Int) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("gpsIndex", id)
    }
}
