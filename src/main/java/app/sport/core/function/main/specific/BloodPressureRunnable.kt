package app.sport.core.function.main.specific

import app.core.ViewIds
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.them.ThemeTextView

/** Shows the latest blood pressure (systolic of one reading over diastolic of the other) and reloads the day's chart. */
class BloodPressureRunnable(
    private val fragment: TodaySpecificFragment,
    private val high: BPBean,
    private val low: BPBean,
) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<ThemeTextView>(ViewIds.tv_bp_line)?.text = "${high.sbp}/${low.dbp}"
        high.date?.let { root.findViewById<ThemeTextView>(ViewIds.tv_last_bp_time)?.text = fragment.timeFormatData(it) }
        fragment.loadBloodPressure(fragment.selectedDate)
    }
}
