package app.fit.core.feature.main.today

import android.widget.TextView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment

/** Shows the night's total, light and deep sleep as hours and minutes (455 min = 7 h 35). */
class ShowSleepSummaryTask(
    private val fragment: IcTodaySpecificFragment,
    private val total: Int,
    private val light: Int?,
    private val deep: Int?
) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<TextView>(R.id.tv_specific_sleep)?.text = (total / 60).toString()
        root.findViewById<TextView>(R.id.tv_specific_sleep_min)?.text = (total % 60).toString()
        root.findViewById<TextView>(R.id.tv_specific_sleep_light)?.text = ((light ?: 0) / 60).toString()
        root.findViewById<TextView>(R.id.tv_specific_sleep_min_light)?.text = ((light ?: 0) % 60).toString()
        root.findViewById<TextView>(R.id.tv_specific_sleep_deep)?.text = ((deep ?: 0) / 60).toString()
        root.findViewById<TextView>(R.id.tv_specific_sleep_min_deep)?.text = ((deep ?: 0) % 60).toString()
    }
}
