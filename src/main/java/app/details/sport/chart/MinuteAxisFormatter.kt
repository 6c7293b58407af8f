/*
 * Multiplies each axis value by 60 and drops the fraction, so 1.5 is labelled 90 and 0.01 is
 * labelled 0.
 */
package app.details.sport.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class MinuteAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
        return (60 * value).toInt().toString()
    }
}
