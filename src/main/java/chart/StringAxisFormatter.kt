/*
 * Labels chart axis ticks by truncating each value to an index into labels, so 1.9 reads
 * labels[1], falling back to the number's text.
 */
package chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class StringAxisFormatter(private val labels: Array<out String?>): ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return labels.getOrNull(value.toInt())?:value.toString()
    }

}
