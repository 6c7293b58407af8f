package app.fit.core.feature.main.today

import android.widget.TextView
import app.util.date.DateUtil
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment

/** Shows the latest heart rate and its time on the heart card. */
class ShowHeartRateTask(private val bean: HeartRateBean, private val fragment: IcTodaySpecificFragment) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<TextView>(R.id.tv_hr_line)?.text = bean.heartrate.toString()
        bean.date?.let { root.findViewById<TextView>(R.id.tv_last_hr_time)?.text = DateUtil.format(it, "HH:mm") }
    }
}
