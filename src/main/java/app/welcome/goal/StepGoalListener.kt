/*
 * Wheel selection callback that parses the chosen entry as the step goal, e.g. "8000" gives 8000;
 * non-integer text throws NumberFormatException.
 */
package app.welcome.goal

import com.dradanor.orunningplus.function.welcome.goal.GoalsStepFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class StepGoalListener(
    val fragment: GoalsStepFragment,
    val items: MutableList<String>
) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        fragment.stepGoal = items[index].toInt()
    }
}
