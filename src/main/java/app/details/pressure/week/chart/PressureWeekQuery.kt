package app.details.pressure.week.chart

import app.device.sync.DeviceManager
import com.dradanor.orunningplus.function.details.pecificDetails.week.PressureDetailWeekFragment
import io.realm.RealmQuery

/**
 * Only year and month are narrowed for the selected date, with no day filter. Address and date are
 * read per invocation.
 */
class PressureWeekQuery(private val fragment: PressureDetailWeekFragment) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", DeviceManager.getInstance().deviceInfo.bleAddress)
        query.queryByDateRange(fragment.selectedDate, "year")
        query.queryByDateEnd(fragment.selectedDate, "month")
    }
}
