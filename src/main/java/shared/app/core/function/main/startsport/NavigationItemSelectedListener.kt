package shared.app.core.function.main.startsport

import android.view.MenuItem
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity
import com.dradanor.orunningplus.function.plan.share.PlanShareActivity
import com.google.android.material.navigation.NavigationView
import app.event.MessageEvent
import app.util.PreferenceStore
import org.greenrobot.eventbus.EventBus

/**
 * The running plan's menu (menu_plan): change the plan's days, share the plan, or end it as the
 * plan's own end does (its reminders leave the calendar; the plan cards go back to the plan choice).
 */
class NavigationItemSelectedListener(private val fragment: AlnoLiaFragment) :
    NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_plan_change_days -> fragment.startTo(PlanSettingChangeDaysActivity::class.java)
            R.id.menu_plan_share -> fragment.startTo(PlanShareActivity::class.java)
            R.id.menu_plan_end -> {
                fragment.endPlan()
                PreferenceStore.putValue("initialize_plan", false)
                PreferenceStore.putValue("setting_switch_plan", false)
                EventBus.getDefault().postSticky(MessageEvent("event_initialize"))
            }
            else -> return false
        }
        return true
    }
}
