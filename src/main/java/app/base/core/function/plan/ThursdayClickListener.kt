package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Thursday as a running day of the new plan (flagG); a chosen day shows the shared
 * selected mark at its right.
 */
class ThursdayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagG = !activity.flagG
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagG) selected else null, null)
    }
}
