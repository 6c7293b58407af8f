package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Tuesday as a running day of the new plan (flagE); a chosen day shows the shared
 * selected mark at its right.
 */
class TuesdayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagE = !activity.flagE
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagE) selected else null, null)
    }
}
