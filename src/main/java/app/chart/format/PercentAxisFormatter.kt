/*
 * Labels a chart axis with the value shifted up by 100 and cut toward zero, so -20.4 becomes
 * "79%".
 */
package app.chart.format

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class PercentAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return StringBuilder().append((value + 100).toInt()).append('%').toString()
    }
}
