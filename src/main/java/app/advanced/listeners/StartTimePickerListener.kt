package app.advanced.listeners

import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity
import kotlin.jvm.internal.Ref

/** The start-time row: opens the hour/minute picker on the reminder's start time. */
class StartTimePickerListener(
    private val activity: ReminderSetActivity,
    private val hours: List<String>,
    private val minutes: List<String>,
    private val hourUnit: String,
    private val minuteUnit: Ref.ObjectRef<Any?>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showOptionsPicker(
            activity.getString(R.string.start_time), activity.firstOption, hours, minutes, emptyList(),
            activity.startHour, activity.startMinute, hourUnit, minuteUnit.element as String?
        )
    }
}
