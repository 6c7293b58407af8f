/*
 * Truncates each axis value to an Int and returns DateUtils2.formatter.formatLabel for it, with
 * the same code as DayLabelAxisFormatter.
 */
package app.details.sport.chart

import app.util.DateUtils2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class HourLabelAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String? = DateUtils2.formatter.formatLabel(value.toInt())
}
