/*
 * Stores the selected wheel entry, parsed as an integer, into fragment.day; a non-numeric entry
 * makes toInt throw.
 */
package app.zennovia.firstentry

import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class CycleValueListener(
    private val fragment: PhysiologicalCycleLastFragment,
    private val items: List<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        fragment.day = items[index].toInt()
    }
}
