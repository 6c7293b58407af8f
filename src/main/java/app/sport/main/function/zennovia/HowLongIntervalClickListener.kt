package app.sport.main.function.zennovia

import android.view.View
import android.widget.ImageView
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * Chooses "work out the due date from the last period" (STATION_PERIOD true): the last-period
 * and due-date rows open, the direct due-date row reads none, and the due date is worked out
 * (last period + 280 days) and saved. PregnancySettingClickListener is the other option.
 */
class HowLongIntervalClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PreferenceStore.putValue("STATION_PERIOD", true)
        activity.findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.iv_select2).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.iv_noselect2).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.iv_noselect).visibility = View.VISIBLE
        activity.findViewById<ThemeTextView>(R.id.tv_time_pregnancy_lastmenstruation).isEnabled = true
        activity.findViewById<ThemeTextView>(R.id.tv_time_pregnancy_dueDate).isEnabled = true
        activity.findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).isEnabled = false
        activity.findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).text =
            OSportApplication.getContext().resources.getString(R.string.zennoVia_reminderNone)
        activity.refreshPregnancyDates()
    }
}
