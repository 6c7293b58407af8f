/*
 * Filters one day's subsection sleep records for a device, with the time window chosen by device
 * type; the DEVICE_YC branch instead runs a separate date-sorted SleepBean query and appends its
 * rows to arrayList.
 */
package app.device.sync

import com.dradanor.orunningplus.bean.SleepBean
import com.vicpin.krealmextensions.querySorted
import io.realm.RealmQuery
import io.realm.Sort
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SleepDayQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val deviceType: String,
    private val day: Int,
    private val arrayList: ArrayList<SleepBean>,
    private val date: Date
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        // Omitted for DEVICE_EVMERO, whose window begins on the previous day and may cross a month
        // boundary.
        if (deviceType != "DEVICE_EVMERO") {
            query.equalTo("year", year)
                .equalTo("month", month)
        }
        val calendar = Calendar.getInstance()
        // Cleared first because the five-argument set keeps the current time's seconds and
        // milliseconds.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (deviceType == "DEVICE_EVMERO") {
            // Month is 0-based; day 1 becomes day 0, which the lenient Calendar rolls back to the
            // previous month's last day.
            calendar.set(year, month - 1, day - 1, 20, 0)
            val time = calendar.time
            calendar.set(year, month - 1, day, 20, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            query.between("date", time, calendar.time)
        } else if (deviceType == "DEVICE_YC") {
            val all: List<SleepBean> =
                SleepBean()
                    .querySorted(
                        "date", Sort.ASCENDING,
                        DateWithDayQuery(macAddress, year, month, date, day)
                    )
            // Each invoke appends again, so invoking one instance twice duplicates the rows.
            arrayList.addAll(all)
        } else {
            query.equalTo("day", day)
            calendar.set(year, month - 1, day, 20, 0)
            val time = calendar.time
            calendar.set(year, month - 1, day, 23, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            query.between("date", time, calendar.time)
        }
        query.equalTo("subsection", true)
    }
}
