/*
 * Reacts to month wheel changes by rebuilding the day wheel. The zero-based index becomes a month
 * from 1 to 12. For example, index 1 gives month 2, and if daysInMonth returns 29, items holds
 * "1".."29". The current fragment.year is used, so the year must already be set.
 */
package app.zennovia.firstentry

import app.core.ViewIds
import app.util.AppLogger
import app.util.DateUtils2
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener
import com.dradanor.orunningplus.view.WheelView.view.WheelView

class CycleMonthListener(
    private val fragment: PhysiologicalCycleLastFragment,
    private val items: MutableList<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        fragment.month = index + 1
        // items is cleared and refilled in place, so other holders of this list see the new days.
        items.clear()
        for (day in 1..DateUtils2.instance.daysInMonth(fragment.year, fragment.month)) {
            items.add(day.toString())
        }
        fragment.view!!.findViewById<WheelView>(ViewIds.wv_one).adapter = ArrayWheelAdapter(items)
        AppLogger.log("bt_skipsaveuser  nextmonth" + fragment.month)
    }
}
