package app.health

import android.view.View
import android.view.ViewGroup
import app.util.DateUtils2
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.weight.WeightAddActivity
import com.dradanor.orunningplus.view.PickerView.builder.TimePickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date

/**
 * The entry's date: a day picker from 2000 to today (a day after today cannot be picked, and one
 * that comes back later than today is refused); the chosen day goes to showDate.
 */
class DateClickListener(private val activity: WeightAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val start = Calendar.getInstance().apply { set(2000, Calendar.JANUARY, 1) }
        val end = Calendar.getInstance()
        val selected = Calendar.getInstance().apply { time = activity.date }
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ -> pick(date) })
            .setTitleText(activity.getString(R.string.reminder_date))
            .setSubmitText(activity.getString(R.string.ok))
            .setCancelText(activity.getString(R.string.button_cancel))
            .setTitleColor(activity.textColor)
            .setBgColor(activity.cellBackColor)
            .setRangDate(start, end)
            .setDate(selected)
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
            .build()
            .show()
    }

    /** Shows [date] as the entry's day unless it lies after today. */
    fun pick(date: Date): Boolean {
        if (DateUtils2.startOfDay(date).after(DateUtils2.startOfDay(Date()))) return false
        activity.showDate(date)
        return true
    }
}
