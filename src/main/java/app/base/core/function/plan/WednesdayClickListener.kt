package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Wednesday as a running day of the new plan (flagF); a chosen day shows the shared
 * selected mark at its right.
 */
class WednesdayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagF = !activity.flagF
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagF) selected else null, null)
    }
}
