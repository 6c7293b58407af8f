package app.core.base.function.main.todayspecific

import app.core.ViewIds
import app.device.sync.UserDataStore
import app.util.PaceFormatter
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.Progress.ProgressCircle

/** Shows the day's steps, distance and calories in the three circles, each against its goal. */
class StepRunnable(private val fragment: TodaySpecificFragment, private val bean: StepBean) : Runnable {
    override fun run() {
        val user = UserDataStore.getInstance().userInfo
        val root = fragment.view ?: return
        root.findViewById<ProgressCircle>(ViewIds.pc_step)?.apply {
            setCenterStr(bean.step.toString())
            setPercent(if (user.stepGoal > 0) bean.step.toFloat() / user.stepGoal else 0f)
        }
        root.findViewById<ProgressCircle>(ViewIds.pc_distance)?.apply {
            setCenterStr(PaceFormatter.formatDistance(bean.distance))
            setPercent(if (user.distanceGoal > 0) bean.distance / user.distanceGoal else 0f)
        }
        root.findViewById<ProgressCircle>(ViewIds.pc_calories)?.apply {
            setCenterStr(bean.calorie.toInt().toString())
            setPercent(if (user.caloriesGoal > 0) bean.calorie / user.caloriesGoal else 0f)
        }
    }
}
