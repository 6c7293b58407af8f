package app.core.common.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity

/**
 * Toggles wednesday as a plan day on the change-days screen: a chosen day shows the shared
 * selected mark at its right, an unchosen one none.
 */
class WednesdayClickListener(
    private val activity: PlanSettingChangeDaysActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.wednesday = !activity.wednesday
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.wednesday) selected else null, null)
    }
}
