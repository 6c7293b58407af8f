/*
 * Realm filter for the current device's records in the year and month of the fragment's
 * selectedDate. Unlike the day query, it adds no day condition.
 */
package app.details.pressure.week.chart

import app.util.AppUtils
import app.device.sync.UserDataStore
import com.dradanor.orunningplus.function.details.pecificDetails.week.PressureDetailWeekFragment
import io.realm.RealmQuery

class PressureWeekQuery(private val fragment: PressureDetailWeekFragment) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        AppUtils.queryByDateRange(fragment.selectedDate, query, "year")
        AppUtils.queryByDateEnd(fragment.selectedDate, query, "month")
    }
}
