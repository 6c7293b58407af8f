package app.sport.core.ui.module.listener

import android.view.View
import com.dradanor.orunningplus.function.main.remind.RemindFragment

/** The "+ add" row of the reminders tab: opens the alarm editor while the watch has room. */
class RemindAddClickListener(private val fragment: RemindFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.addRemind(fragment.reminds.size, RemindFragment.MAX_ALARMS)
    }
}
