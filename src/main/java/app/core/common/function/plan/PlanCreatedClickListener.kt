package app.core.common.function.plan

import android.view.View
import app.event.MessageEvent
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * Saves the changed plan days: the chosen weekdays as bits of select_weeks_date (bit 0 Monday ..
 * bit 5 Saturday, bit 6 Sunday, as the sport tab reads them), starting from [flags]. At least one
 * day must be chosen. selectPlanIndex keeps the number of days last saved; the sport tab is told
 * to rebuild its plan card.
 */
class PlanCreatedClickListener(
    private val selectPlanIndex: Ref.IntRef,
    private val activity: PlanSettingChangeDaysActivity,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        var days = flags
        val chosen = listOf(activity.monday, activity.tuesday, activity.wednesday, activity.thursday,
            activity.friday, activity.saturday, activity.sunday)
        chosen.forEachIndexed { bit, on -> days = activity.setBit(on, bit, days) }
        if (days == 0) {
            activity.showToast(R.string.plan_select_days)
            return
        }
        selectPlanIndex.element = Integer.bitCount(days)
        PreferenceStore.putValue("select_weeks_date", days)
        EventBus.getDefault().postSticky(MessageEvent(message = activity.planContent, messageType = "event_initialize"))
        activity.finish()
    }
}
