/*
 * Labels axis values scaled by 100. With CURR_UNIT 0, value×100 is shown as a whole number.
 * Otherwise value×100 is split by 30.48 and 2.54 into feet and inches, so 1 gives 3'3".
 */
package app.details.sport.chart

import app.util.PreferenceStore
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class DistanceAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
            (100 * value).toInt().toString()
        } else {
            (value * 100).div(30.48f).toInt().toString() + "'" +
                    (((value * 100).rem(30.48f)).div(2.54f).toInt().toString() + "\"")
        }
    }
}
