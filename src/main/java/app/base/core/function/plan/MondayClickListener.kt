package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Monday as a running day of the new plan (flagD); a chosen day shows the shared
 * selected mark at its right.
 */
class MondayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagD = !activity.flagD
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagD) selected else null, null)
    }
}
