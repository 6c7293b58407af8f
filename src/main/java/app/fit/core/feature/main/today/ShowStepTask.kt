package app.fit.core.feature.main.today

import android.widget.TextView
import app.device.sync.UserDataStore
import app.util.PaceFormatter
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.view.Progress.ProgressCircle

/** Shows the day's steps, distance and calories, and the step circle against the step goal. */
class ShowStepTask(private val fragment: IcTodaySpecificFragment, private val bean: StepBean) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        val goal = UserDataStore.getInstance().getUserInfo().stepGoal
        root.findViewById<TextView>(R.id.tv_ic_step)?.text = bean.step.toString()
        root.findViewById<TextView>(R.id.tv_ic_distance)?.text = PaceFormatter.formatDistance(bean.distance)
        root.findViewById<TextView>(R.id.tv_ic_distance_unit)?.text = PaceFormatter.distanceUnit()
        root.findViewById<TextView>(R.id.tv_ic_calories)?.text = bean.calorie.toInt().toString()
        root.findViewById<ProgressCircle>(R.id.pc_step)?.setPercent(if (goal > 0) bean.step.toFloat() / goal else 0f)
    }
}
