package app.data.realmdate

import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class DateAddressQuery(private val date: Date, private val address:String) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        // The same year, month and day appear in both groups around query.or(). Only the second
        // group uses address.
        date.apply {
            query.equalTo("day",DateUtil.dayOfMonth(this))
        }
        query.equalTo("macAddress","")
        query.or()
        query.equalTo("year", DateUtil.year(date))
        query.equalTo("month", DateUtil.month(date))
        query.equalTo("day", DateUtil.dayOfMonth(date))
        query.equalTo("macAddress",address)
    }
}
