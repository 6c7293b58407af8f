package app.advanced.listeners

import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity
import kotlin.jvm.internal.Ref

/** The end-time row: opens the hour/minute picker on the reminder's end time. */
class EndTimePickerListener(
    private val activity: ReminderSetActivity,
    private val hours: List<String>,
    private val minutes: List<String>,
    private val hourUnit: String,
    private val minuteUnit: Ref.ObjectRef<Any?>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showOptionsPicker(
            activity.getString(R.string.end_time), activity.secondOption, hours, minutes, emptyList(),
            activity.endHour, activity.endMinute, hourUnit, minuteUnit.element as String?
        )
    }
}
