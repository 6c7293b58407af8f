/*
 * Realm query filter keeping only objects whose subsection is false.
 */
package app.drive

import io.realm.RealmQuery

object SubsectionFalseQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("subsection", false)
    }
}
