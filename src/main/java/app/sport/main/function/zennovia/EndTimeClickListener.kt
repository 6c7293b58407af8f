package app.sport.main.function.zennovia

import android.view.View
import android.view.ViewGroup
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.PickerView.builder.TimePickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.util.Calendar
import java.util.Date

/**
 * The due date set directly (the due-date option): a day from today to 280 days on, stored in
 * the bean and saved (so sent to the watch), and the pregnancy alarm set for it.
 */
class EndTimeClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val end = Calendar.getInstance().apply { add(Calendar.DATE, 280) }
        val selected = Calendar.getInstance().apply { time = activity.menstruationBean.pregnancyDueDate ?: Date() }
        val picker = TimePickerBuilder(activity, OnTimeSelectListener { date, _ -> pick(date) })
            .setRangDate(Calendar.getInstance(), end)
            .setDate(selected)
            .setTitleText(activity.getString(R.string.zennoVia_dueDate))
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
            .build()
        picker.show()
    }

    fun pick(date: Date) {
        activity.menstruationBean.pregnancyDueDate = date
        UserDataStore.getInstance().saveMenstruation(activity.menstruationBean)
        activity.findViewById<ThemeTextView>(R.id.tv_time_pregnancy_end).text = activity.formatDate(date)
        activity.scheduleReminderAlarm()
    }
}
