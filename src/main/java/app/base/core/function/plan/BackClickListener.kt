package app.base.core.function.plan

import android.view.View
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/** Leaves the plan creation screen without creating a plan. */
class BackClickListener(private val activity: InitializeRunningActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
