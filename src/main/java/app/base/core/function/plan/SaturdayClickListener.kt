package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Saturday as a running day of the new plan (flagI); a chosen day shows the shared
 * selected mark at its right.
 */
class SaturdayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagI = !activity.flagI
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagI) selected else null, null)
    }
}
