/*
 * Copies one snapshot of live sport data into GpsSportActivity and its on-screen fields each time
 * it runs. It reads steps, calories, distance and heart rate from the map held by the ref, and
 * formats the distance in kilometres or miles according to the CURR_UNIT preference. It then
 * updates the activity's running totals and writes the texts. Heart rate is shown and recorded
 * only when it is positive.
 */
package app.alnolia.listener

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.core.ViewIds
import app.util.AppLogger
import app.util.PreferenceStore
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref

class SportDataUpdater(
    private val dataMap: Ref.ObjectRef<Map<String, Any>>,
    private val activity: GpsSportActivity
) : Runnable {

    override fun run() {
        // The map is read from the ref at run time. A missing key, or a value that is not an Int,
        // makes the cast throw.
        val sportStep = dataMap.element["sportsRealSteps"] as Int
        val sportCalorie = dataMap.element["sportsRealCalories"] as Int
        val sportDistance = dataMap.element["sportsRealDistance"] as Int
        val heartRate = dataMap.element["heartRate"] as Int
        AppLogger.log("输出sportStep" + "sportStep=" + sportStep + " distance" + sportDistance + " calorie" + sportCalorie)
        if (sportDistance > 0) {
            // Dividing by 1000 and keeping two decimals: 2500 shows "2.50", or "1.55" in miles.
            val number = sportDistance / 1000f
            val formatterString: String
            val format = DecimalFormat("0.00")
            // US symbols with '.' keep a dot separator whatever the device locale is.
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.decimalSeparator = '.'
            format.decimalFormatSymbols = symbols
            if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
                formatterString = (format.format(number.toDouble()))
            } else {
                // kilometres to miles
                formatterString = (format.format((number * 0.6213712f).toDouble()))
            }
            activity.distanceText = (formatterString)
            activity.totalDistance = number
        } else {
            // A zero or negative distance shows "00.00" and leaves totalDistance unchanged.
            activity.distanceText = ("00.00")
        }
        val firstStep = activity.totalStep
        // pendingStatus keeps the step total from before this update is applied.
        activity.pendingStatus = firstStep
        if (activity.totalStep > 0) {
            activity.pendingStatus = activity.totalStep
        }
        activity.totalStep = sportStep
        activity.calories = sportCalorie.toFloat()
        activity.findViewById<ThemeTextView>(ViewIds.ttv_center_text).text = (activity.distanceText)
        val centerText = if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
            OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)
        } else {
            OSportApplication.getContext().resources.getString(R.string.imdistanceunit)
        }
        activity.findViewById<ThemeTextView>(ViewIds.ttv_center_belw_text).text = (centerText)
        activity.findViewById<ThemeTextView>(ViewIds.ttv_step).text = (sportStep.toString())
        activity.findViewById<ThemeTextView>(ViewIds.tv_movement_calories).text = (sportCalorie.toString())
        if (heartRate > 0) {
            activity.findViewById<ThemeTextView>(ViewIds.ttv_heart).setText(heartRate.toString())
            activity.findViewById<ThemeTextView>(ViewIds.ttv_heart_2).setText(heartRate.toString())
            activity.heartRates.add(heartRate)
        }
    }
}
