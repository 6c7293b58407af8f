package app.sport.core.function.main.specific

import app.core.ViewIds
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.them.ThemeTextView

/** Shows the latest heart rate and its time on the heart card and reloads the day's curve. */
class HeartRateRunnable(private val bean: HeartRateBean, private val fragment: TodaySpecificFragment) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<ThemeTextView>(ViewIds.tv_hr_line)?.text = bean.heartrate.toString()
        bean.date?.let { root.findViewById<ThemeTextView>(ViewIds.tv_last_hr_time)?.text = fragment.timeFormatData(it) }
        fragment.loadLatestHeartRate()
    }
}
