/*
 * Turns a chart axis value counted in tens of seconds into an "m:ss" label with two-digit seconds,
 * so 13.5 gives 135 seconds and "2:15", and 0.5 gives "0:05".
 */
package app.chart.format

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

class MinuteSecondAxisFormatter : ValueFormatter() { // 分钟 秒
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val valueSeconds = value * 10
        val minute = floor(valueSeconds / 60.0).toInt()
        val second = (valueSeconds % 60).toInt().toString().let {
            if (it.length < 2) "0$it" else it
        }
        return "$minute:$second"
    }
}
