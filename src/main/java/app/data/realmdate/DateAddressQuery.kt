package app.data.realmdate

import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class DateAddressQuery(private val date: Date, private val address:String) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.e("year", DateUtil.year(date))
        query.e("month", DateUtil.month(date))
        // The same year, month and day appear in both groups around query.p(). Only the second
        // group uses address.
        date.apply {
            query.e("day",DateUtil.dayOfMonth(date))
        }
        query.g("macAddress","")
        query.p()
        query.e("year", DateUtil.year(date))
        query.e("month", DateUtil.month(date))
        query.e("day", DateUtil.dayOfMonth(date))
        query.g("macAddress",address)
    }
}
