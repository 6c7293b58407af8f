package app.base.core.function.plan

import android.view.View
import app.event.MessageEvent
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity
import org.greenrobot.eventbus.EventBus

/**
 * Creates the running plan: the chosen weekdays (flagC Sunday, flagD Monday .. flagI Saturday)
 * become select_weeks_date bits as the sport tab reads them (bit 0 Monday .. bit 5 Saturday,
 * bit 6 Sunday), initialize_plan marks the plan as running from training_start_time (set when the
 * start date was picked), and the sport tab is told to show the plan card. A start date and at
 * least one day must be chosen.
 */
class CreatePlanClickListener(private val activity: InitializeRunningActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PreferenceStore.getLong("training_start_time", 0L) == 0L) {
            activity.showToast(R.string.plan_training_start_time)
            return
        }
        var days = 0
        listOf(activity.flagD, activity.flagE, activity.flagF, activity.flagG, activity.flagH, activity.flagI, activity.flagC)
            .forEachIndexed { bit, on -> days = activity.toggleBit(on, bit, days) }
        if (days == 0) {
            activity.showToast(R.string.plan_select_days)
            return
        }
        PreferenceStore.putValue("select_weeks_date", days)
        PreferenceStore.putValue("initialize_plan", true)
        EventBus.getDefault().postSticky(MessageEvent(messageType = "event_initialize"))
        activity.finish()
    }
}
