/*
 * Reacts to a date picked in the date selector by refreshing the TodaySpecificFragment's
 * temperature panel. It loads that day's history records and redraws the chart, or resets the
 * labels to zeros when the day has none. It then reloads heart rate and blood glucose for the same
 * fragment. Both entry lists are owned by the fragment and cleared here before they are refilled.
 * Every view update goes through fragment.view?, so when the fragment has no view they are
 * silently skipped.
 */
package app.main.todayspecific

import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.LineChart
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import app.util.AppUtils
import java.util.Date

// Handles date changes in TodaySpecificFragment
// ============================================================================
// Date Change Listener
// ============================================================================

internal class TempDateChangeListener(
    private val fragment: TodaySpecificFragment
) : DateSelectView.onDateChageListener {

    override fun OnChage(date: Date) {
        // The fragment is told of the new date before any query, so its own state is updated
        // first.
        fragment.onDateChanged(date)
        // Query temperature data for the selected date
        val tempBeans = TempBean().querySorted("date", Sort.ASCENDING) {
            // Records must match the current device's mac address, be history entries, and fall on
            // the chosen date's year, month and day, all split out with DateUtils2.formatter.
            AppUtils.queryByMacAddress(this, "macAddress")
            equalTo("isHistory", true)
            val dateUtils = DateUtils2.formatter
            AppUtils.queryByDateYear(dateUtils, date, this, "year")
            AppUtils.queryByDateMonth(dateUtils, date, this, "month")
            AppUtils.queryByDateDay(dateUtils, date, this, "day")
        }

        // Clear existing temperature data
        fragment.tempEntries.clear()

        // If no temperature data for selected date, reset display to 0
        if (tempBeans.isNotEmpty()) {
            // tempEntries was just emptied, so drawing refills it only with this day's records
            // instead of adding to the last date's.
            fragment.drawTemperatureList(tempBeans)
        } else {
            // Force display to 0 when no data
            fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_last_temp_time)?.setText("00:00")
            fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line)?.setText("0")
            // A stored unit of 1 selects the Fahrenheit label; 0, the default when unset, and any
            // other value show the standard unit.
            if (PreferenceStore.instance.getInt("CURR_UNIT_TEMP", 0) == 1) {
                fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line_temperature)?.setText(
                    OSportApplication.getContext().resources.getString(R.string.temp_fahrenheit_unit)
                )
            } else {
                fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_temp_line_temperature)?.setText(
                    OSportApplication.getContext().resources.getString(R.string.temp_unit)
                )
            }

            fragment.view?.findViewById<LineChart>(ViewIds.lc_specific_temp)?.clear()
        }

        // Heart entries are cleared before loadLatestHeartRate so the reload does not stack onto
        // the previous date's points.
        fragment.heartEntries.clear()
        fragment.loadLatestHeartRate()
        fragment.styleChart(
            "temp",
            fragment.view?.findViewById<LineChart>(ViewIds.lc_specific_temp),
            fragment.tempEntries,
            ContextCompat.getColor(OSportApplication.getContext(), R.color.calories_deep_red)
        )

        // For a day without records, the chart is cleared again after styling, so the last call on
        // it is clear().
        if (fragment.tempEntries.isEmpty()) {
            fragment.view?.findViewById<LineChart>(ViewIds.lc_specific_temp)?.clear()
        }

        // Blood glucose is loaded last, for the same selected date.
        fragment.loadBloodGlucose(date)
    }
}
