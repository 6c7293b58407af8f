package app.details.pressure.day.chart

import app.device.sync.DeviceManager
import app.util.DateUtils2
import com.dradanor.orunningplus.function.details.pecificDetails.day.PressureDetailDayFragment
import io.realm.RealmQuery

/**
 * Filters to the connected device's address and the year, month and day of selectedDate. Both are
 * read each time the query runs.
 */
class PressureDayQuery(val fragment: PressureDetailDayFragment) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", DeviceManager.getInstance().deviceInfo.bleAddress)
        query.queryByDateYear("year", fragment.selectedDate, DateUtils2.formatter)
        query.queryByDateTotal("month", fragment.selectedDate, DateUtils2.formatter)
        query.queryByDateDay("day", fragment.selectedDate, DateUtils2.formatter)
    }
}
