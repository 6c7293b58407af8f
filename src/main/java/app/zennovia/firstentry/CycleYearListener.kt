/*
 * Parses the selected wheel entry into fragment.year. It does not rebuild the day wheel;
 * CycleMonthListener reads the year when it next runs.
 */
package app.zennovia.firstentry

import app.util.AppLogger
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class CycleYearListener(
    private val fragment: PhysiologicalCycleLastFragment,
    private val items: List<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        fragment.year = items[index].toInt()
        AppLogger.log("bt_skipsaveuser  nextyear" + fragment.year)
    }
}
