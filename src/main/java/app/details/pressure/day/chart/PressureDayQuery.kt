/*
 * Realm filter for the current device's records on the fragment's selectedDate. It matches
 * macAddress to the device's BLE address, then adds year, month and day conditions through the
 * AppUtils helpers.
 */
package app.details.pressure.day.chart

import app.util.AppUtils
import app.device.sync.UserDataStore
import app.util.DateUtils2
import com.dradanor.orunningplus.function.details.pecificDetails.day.PressureDetailDayFragment
import io.realm.RealmQuery

class PressureDayQuery(val fragment: PressureDetailDayFragment) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        // The address is read on every invoke, so a change of device between queries is picked up.
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        AppUtils.queryByDateYear(DateUtils2.formatter, fragment.selectedDate, query, "year")
        AppUtils.queryByDateTotal(DateUtils2.formatter, fragment.selectedDate, query, "month")
        AppUtils.queryByDateDay(DateUtils2.formatter, fragment.selectedDate, query, "day")
    }
}
