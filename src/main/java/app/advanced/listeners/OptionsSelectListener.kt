package app.advanced.listeners

import android.view.View
import android.widget.TextView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
import java.text.DecimalFormat

/**
 * What the reminder picker chose: picClick 0 is the interval (first column, minutes), 1 the start
 * and 2 the end time (hour column, minute column; no minute column means minute 0). The row shows
 * the choice; the save button sends it.
 */
class OptionsSelectListener(
    private val picClick: Int,
    private val activity: ReminderSetActivity,
    private val oneList: List<String>,
    private val twoList: List<String>?,
) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val format = DecimalFormat("00")
        val first = oneList.getOrNull(options1)?.toIntOrNull() ?: return
        val second = twoList?.getOrNull(options2)?.toIntOrNull() ?: 0
        when (picClick) {
            0 -> {
                activity.interval = first
                activity.findViewById<TextView>(R.id.tv_time_interval).text = "$first ${activity.minuteUnit}"
            }
            activity.firstOption -> {
                activity.startHour = first
                activity.startMinute = second
                activity.findViewById<TextView>(R.id.tv_time_start).text = format.format(first) + ":" + format.format(second)
            }
            activity.secondOption -> {
                activity.endHour = first
                activity.endMinute = second
                activity.findViewById<TextView>(R.id.tv_time_end).text = format.format(first) + ":" + format.format(second)
            }
        }
    }
}
