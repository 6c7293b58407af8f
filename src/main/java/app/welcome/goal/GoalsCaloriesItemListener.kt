package app.welcome.goal

import com.dradanor.orunningplus.function.welcome.goal.GoalsCaloricesFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class GoalsCaloriesItemListener(
    val fragment: GoalsCaloricesFragment,
    val items: MutableList<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        // The selected text becomes the calorie goal, e.g. "300" gives 300; non-numeric text
        // throws.
        fragment.caloriesGoal = items[index].toFloat().toInt()
    }
}
