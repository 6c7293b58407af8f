package app.core.common.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity

/**
 * Toggles friday as a plan day on the change-days screen: a chosen day shows the shared
 * selected mark at its right, an unchosen one none.
 */
class FridayClickListener(
    private val activity: PlanSettingChangeDaysActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.friday = !activity.friday
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.friday) selected else null, null)
    }
}
