/*
 * Labels each axis position with formatLabel of the value truncated toward zero, so 6.9 becomes 6
 * before formatting.
 */
package app.details.sport.chart

import app.util.DateUtils2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class WeekLabelAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = DateUtils2.formatter.formatLabel(value.toInt())

}
