/*
 * Truncates each axis value to an Int and returns formatLabel's text for it, so 3.7 and 3.2 share
 * one label.
 */
package app.details.sport.chart

import app.util.DateUtils2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class DayLabelAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return DateUtils2.formatter.formatLabel(value.toInt())
    }
}
