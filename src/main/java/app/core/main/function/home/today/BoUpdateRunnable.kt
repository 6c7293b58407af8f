package app.core.main.function.home.today

import app.core.ViewIds
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.them.ThemeTextView

/** Shows the latest blood oxygen reading and its time on the SpO2 card, then redraws the day's bars. */
class BoUpdateRunnable(private val fragment: TodaySpecificFragment, private val bo: BOBean) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<ThemeTextView>(ViewIds.tv_bo_line)?.text = "${bo.bloodOxygen}%"
        bo.date?.let { root.findViewById<ThemeTextView>(ViewIds.tv_last_bo_time)?.text = fragment.timeFormatData(it) }
    }
}
