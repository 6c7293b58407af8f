package app.sport.main.function.zennovia

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity

/**
 * Folds or unfolds the "work out the due date" part (first_confinement_setting): the
 * last-period row shows or hides and the arrow turns.
 */
class HowLongLast2ClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val open = !PreferenceStore.getBoolean("first_confinement_setting", true)
        PreferenceStore.putValue("first_confinement_setting", open)
        activity.findViewById<RelativeLayout>(R.id.rl_reminder_set_pregnancy_lastmenstruation).visibility =
            if (open) View.VISIBLE else View.GONE
        activity.findViewById<ImageView>(R.id.tv_time_howlonglast2)
            .setImageResource(if (open) R.mipmap.women_down else R.mipmap.women_up)
    }
}
