package app.fit.core.feature.main.today

import android.widget.TextView
import app.util.date.DateUtil
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment

/** Shows the latest SpO2 reading and its time; no reading leaves the card as it is. */
class ShowBloodOxygenTask(private val fragment: IcTodaySpecificFragment, private val bo: BOBean?) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        if (bo == null) return
        root.findViewById<TextView>(R.id.tv_bo_line)?.text = bo.bloodOxygen.toString()
        bo.date?.let { root.findViewById<TextView>(R.id.tv_last_bo_time)?.text = DateUtil.format(it, "HH:mm") }
    }
}
