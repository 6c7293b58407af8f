/*
 * Realm query filter that keeps only records whose isGps field is true.
 */
package app.weather.sync

import io.realm.RealmQuery

object GpsFilterQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("isGps", true)
    }
}
