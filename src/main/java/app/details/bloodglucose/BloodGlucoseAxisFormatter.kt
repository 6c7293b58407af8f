/*
 * Turns chart x values, stored in ten-minute units, back into "hour:minute" labels. The hour is
 * not padded, and a one-digit minute is passed with '0' to concatCharString.
 */
package app.details.bloodglucose

import app.util.AndroidUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

class BloodGlucoseAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Multiplying by ten recovers minutes since midnight, e.g. 14.5 becomes 145, which splits
        // into hour 2 (floor of 145/60) and minute 25, giving "2:25".
        var k = value * 10
        val hour: Int = floor(k / 60.0).toInt()
        var minute: String = (k % 60).toInt().toString()
        if (minute.length < 2) {
            minute = AndroidUtils.concatCharString('0', minute)
        }
        return "$hour:$minute"
    }
}
