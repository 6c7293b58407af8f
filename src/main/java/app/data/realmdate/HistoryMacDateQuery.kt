package app.data.realmdate

import app.device.sync.UserDataStore
import app.util.date.DateUtil
import io.realm.RealmQuery
import java.util.Date

class HistoryMacDateQuery (private val date : Date): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.g("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        // Same as MacDateQuery plus false passed for isHistory, placed before the date fields.
        query.c("isHistory",false)
        query.e("year", DateUtil.year(date))
        query.e("month", DateUtil.month(date))
        query.e("day", DateUtil.dayOfMonth(date))
    }
}
