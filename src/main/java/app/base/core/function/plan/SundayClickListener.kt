package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Sunday as a running day of the new plan (flagC); a chosen day shows the shared
 * selected mark at its right.
 */
class SundayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagC = !activity.flagC
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagC) selected else null, null)
    }
}
