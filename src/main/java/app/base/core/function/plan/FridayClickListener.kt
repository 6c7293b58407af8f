package app.base.core.function.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/**
 * Toggles Friday as a running day of the new plan (flagH); a chosen day shows the shared
 * selected mark at its right.
 */
class FridayClickListener(
    private val activity: InitializeRunningActivity,
    private val selected: Drawable
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.flagH = !activity.flagH
        (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, if (activity.flagH) selected else null, null)
    }
}
