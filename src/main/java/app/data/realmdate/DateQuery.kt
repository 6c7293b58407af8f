/*
 * Realm filter on exact date equality, time of day included, not calendar day.
 */
package app.data.realmdate

import io.realm.RealmQuery
import java.util.Date

class DateQuery(private val date : Date) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("date", date)
    }
}
