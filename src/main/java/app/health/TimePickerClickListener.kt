package app.health

import android.view.View
import android.view.ViewGroup
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.weight.WeightAddActivity
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener

/** The entry's time: hour ("00".."23") and minute ("00".."59") columns; the choice shows as HH:mm. */
class TimePickerClickListener(
    private val activity: WeightAddActivity,
    private val hours: List<String>,
    private val minutes: List<String>,
    private val hourUnit: String,
    private val minuteUnit: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = OptionsPickerBuilder(activity, OnOptionsSelectListener { o1, o2, _, _ -> pick(o1, o2) })
            .setTitleText(activity.getString(R.string.time_unit_h))
            .setSubmitText(activity.getString(R.string.ok))
            .setCancelText(activity.getString(R.string.button_cancel))
            .setTitleColor(activity.textColor)
            .setLabels(hourUnit, minuteUnit, null)
            .setSelectOptions(activity.selectedHour, activity.selectedMinute)
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
        AppUtils.showOptionsPicker(builder, activity.cellBackColor, hours, minutes, null)
    }

    fun pick(hour: Int, minute: Int) {
        activity.selectedHour = hour
        activity.selectedMinute = minute
        activity.hour = hour
        activity.minute = minute
        activity.findViewById<android.widget.TextView>(R.id.tv_sport_chart_start).text = hours[hour] + ":" + minutes[minute]
    }
}
