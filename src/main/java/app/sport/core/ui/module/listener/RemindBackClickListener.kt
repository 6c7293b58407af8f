package app.sport.core.ui.module.listener

import android.view.View
import com.dradanor.orunningplus.function.main.remind.RemindFragment

/** The reminders page's back arrow (shown in the IC build, where the page is opened on its own). */
class RemindBackClickListener(private val fragment: RemindFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
