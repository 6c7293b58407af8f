/*
 * Formats axis labels from the activity's sportBean. Models 4 and 6 show the value with two
 * decimals, scaled by 0.6213712 when CURR_UNIT is not 0. Other models, and a null sportBean, show
 * abs(value) as minutes and seconds.
 */
package app.details.sport.chart

import app.util.PreferenceStore
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import kotlin.math.abs

class PaceAxisFormatter(val activity: SportDetailsActivity) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        if (activity.sportBean?.model == 4 || activity.sportBean?.model == 6) {
            return if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
                "%.2f".format(value)
            } else {
                "%.2f".format(0.6213712f * value)
            }
        }
        // For example, 330 and -330 both give 5'30".
        return "${abs(value).div(60).toInt()}'${"%02d".format(abs(value).rem(60).toInt())}\""
    }

}
