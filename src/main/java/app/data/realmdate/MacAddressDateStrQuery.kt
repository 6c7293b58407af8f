/*
 * Realm filter on macAddress and a dateStr text field; matching rows must store the day as
 * yyyy-MM-dd text, since equalTo compares strings.
 */
package app.data.realmdate

import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Date

class MacAddressDateStrQuery(private val macAddress : String,private val currDate : Date) : (RealmQuery<*>)-> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress",macAddress)
        query.equalTo("dateStr", DateUtils2.formatDate(currDate,"yyyy-MM-dd"))
    }
}
