/*
 * Axis labels come from formatLabel applied to the truncated value, so all positions from 2 up to
 * 3 read as 2.
 */
package app.details.sport.chart

import app.util.DateUtils2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class IndexLabelAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = DateUtils2.formatter.formatLabel(value.toInt())

}
