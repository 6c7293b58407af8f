/*
 * Takes each step-count change and makes it the GpsSportActivity step total, logs it and shows it
 * with the steps unit as the activity's centre text; stepDetector is left for the caller to set.
 */
package app.alnolia.listener

import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity
import app.util.AppLogger
import app.main.core.ui.step.StepChangeListener
import app.function.step.StepDetector

class GpsStepListener(private val activity: GpsSportActivity) : StepChangeListener {
    override var stepDetector: StepDetector? = null

    override fun onStepChanged(i: Int) {
        activity.totalStep = i
        AppLogger.log("stepChanged  ${activity.totalStep}")
        activity.updateCenterText(activity.totalStep.toString(), activity.getString(R.string.steps_unit), 9)
    }
}
