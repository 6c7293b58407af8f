/*
 * Turns an axis value into an m:ss label after scaling it by ten, so 7.5 becomes 75 and reads
 * "1:15".
 */
package app.details.pressure.day.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class DurationAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
        (value * 10).let {
            return Math.floor(it.div(60.toDouble())).toInt().toString() + ":" +
                    it.rem(60).toInt().toString().padStart(2, '0')
        }
    }
}
