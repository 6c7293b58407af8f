/*
 * Realm filter ANDing the given macAddress with currDate's year, month and day, so the time of day
 * is ignored.
 */
package app.data.realmdate

import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class MacAddressDateQuery(private val macAddress : String,private val currDate : Date) : (RealmQuery<*>)-> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress",macAddress)
        query.equalTo("year", DateUtil.year(currDate))
        query.equalTo("month", DateUtil.month(currDate))
        query.equalTo("day", DateUtil.dayOfMonth(currDate))
    }
}
