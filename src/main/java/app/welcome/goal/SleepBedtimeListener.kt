/*
 * Wheel selection callback that stores the chosen entry's text, unparsed, as the sleep fragment's
 * hours value.
 */
package app.welcome.goal

import com.dradanor.orunningplus.function.welcome.goal.GoalsSleepFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class SleepBedtimeListener(
    val fragment: GoalsSleepFragment,
    val items: MutableList<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        fragment.hours = items[index]
    }
}
