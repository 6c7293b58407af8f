/*
 * Selects one device's subsection records on an exact day whose date also lies in a window on that
 * day.
 */
package app.device.sync

import app.util.AppLogger
import io.realm.RealmQuery
import java.util.Calendar

class SleepRangeQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val deviceType: String,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
        // The window runs from midnight to 20:00 for DEVICE_EVMERO, otherwise from midnight to
        // noon, on the same day.
        val calendar = Calendar.getInstance()
        // The five-argument set keeps seconds and milliseconds, so both are zeroed first to give
        // whole-minute bounds.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Calendar months are 0-based; date2 is the window start.
        calendar.set(year, month - 1, day, 0, 0)
        val date2 = calendar.time
        if (deviceType == "DEVICE_EVMERO") calendar.set(year, month - 1, day, 20, 0)
        else calendar.set(year, month - 1, day, 12, 0)
        val date = calendar.time
        // between includes both ends, so a row stamped exactly at 12:00 or 20:00 still matches.
        query.between("date", date2, date).equalTo("subsection", true)
        AppLogger.log("输出date2==" + date2 + " date2" + date)
    }
}
