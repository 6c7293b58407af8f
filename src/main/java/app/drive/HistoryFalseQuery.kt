/*
 * Realm query filter keeping only objects whose isHistory is false.
 */
package app.drive

import io.realm.RealmQuery

object HistoryFalseQuery : Function1<RealmQuery<*>, Unit>  {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("isHistory", false)
    }
}
