/*
 * Filters sleep records by MAC address, year and month, keeps only those flagged as subsections,
 * and keeps only dates between 20:00 on date's day of month and 20:00 on day.
 */
package app.device.sync

import app.util.DateUtils2
import com.dradanor.orunningplus.bean.SleepBean
import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

class DateWithDayQuery(val macAddress: String, val year: Int, val month: Int, val date: Date, val day: Int): (RealmQuery<SleepBean>) -> Unit {
    override fun invoke(query: RealmQuery<SleepBean>) {
        query.equalTo("macAddress",macAddress)
        query.equalTo("year",year)
        query.equalTo("month", month)
        var calendar = Calendar.getInstance()
        // Calendar months start at zero, so month 5 is set as index 4.
        calendar.set(year, month - 1, DateUtils2.instance.dayOfMonth(DateUtils2.instance.toCalendar(date)), 20, 0)
        var startDate = calendar.time
        calendar.set(year, month - 1, day, 20, 0, 0)

        var endDate = calendar.time

        query.between("date", startDate, endDate)
        query.equalTo("subsection", true)
    }
}
