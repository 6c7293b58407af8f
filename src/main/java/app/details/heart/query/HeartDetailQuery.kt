package app.details.heart.query

import app.util.AppUtils
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.details.heartDetails.HeartDetailFragment
import io.realm.RealmQuery
import java.util.Calendar
import java.util.Date

/**
 * Realm filter for one device's heart records. Mode 0 narrows to the day of date, and mode 1 to
 * its week (which may cross a month or year end) with isHistory set. Any other mode keeps only
 * the year and month filters.
 */
class HeartDetailQuery(
    private val macAddress: String,
    private val date: Date,
    private val fragment: HeartDetailFragment
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", macAddress)
        if (fragment.dateMode != 1) {
            AppUtils.queryByDateRange(date, query, "year")
            AppUtils.queryByDateEnd(date, query, "month")
        }
        when (fragment.dateMode) {
            0 -> {
                AppUtils.queryByDateStart(date, query, "day")
            }
            1 -> {
                // Week start depends on the configured first day of the week
                val weekDate = when {
                    // time_format_week 0 starts weeks on Sunday, 1 on Monday, and anything else
                    // (default 2) on Saturday, as on the other detail pages.
                    PreferenceStore.getInt("time_format_week", 2) == 0 -> DateUtils2.formatter.startOfWeekSunday(date)
                    PreferenceStore.getInt("time_format_week", 2) == 1 -> DateUtils2.formatter.startOfWeekMonday(date)
                    else -> DateUtils2.formatter.startOfWeekSaturday(date)
                }
                // The week ends six days after its start, at 23:59:59.
                val endWeek = Calendar.getInstance().apply {
                    time = weekDate
                    add(Calendar.DAY_OF_MONTH, 6)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                val startWeek = Calendar.getInstance().apply {
                    time = weekDate
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                AppLogger.log("开始日期：" + startWeek.time)
                AppLogger.log("结束日期：" + endWeek.time)
                // Realm's between includes both bounds.
                query.between("date", startWeek.time, endWeek.time)
                query.equalTo("isHistory",true)
            }
        }
    }

}
