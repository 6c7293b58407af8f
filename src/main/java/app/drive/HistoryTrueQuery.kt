/*
 * Realm query filter keeping only objects whose isHistory is true.
 */
package app.drive

import io.realm.RealmQuery

object HistoryTrueQuery : Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("isHistory", true)
    }
}
