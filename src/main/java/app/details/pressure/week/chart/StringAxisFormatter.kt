/*
 * Maps an axis position to the label at that index of labels.
 */
package app.details.pressure.week.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class StringAxisFormatter(private val labels: Array<out String?>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // The value is truncated, so 2.9 reads labels[2]. A null entry or an out-of-range position
        // falls back to the number, such as "7.0".
        return labels.getOrNull(value.toInt()) ?: value.toString()
    }
}
