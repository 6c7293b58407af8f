package shared.app.core.function.main.startsport

import android.view.View
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment

/** "Later" on the plan's calendar prompt: the prompt closes until the tab is shown again. */
class SyncLaterClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_dialog_running).visibility = View.GONE
    }
}
