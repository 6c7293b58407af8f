package app.sport.main.function.zennovia

import android.view.View
import android.view.ViewGroup
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.PickerView.builder.TimePickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date

/**
 * The last period before the pregnancy (a day up to today): stored in the bean, then the due
 * date (280 days on) is worked out again and saved.
 */
class LastMenstruationClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val selected = Calendar.getInstance().apply { time = activity.menstruationBean.pregnancyLastTimeMenstruation ?: Date() }
        val picker = TimePickerBuilder(activity, OnTimeSelectListener { date, _ -> pick(date) })
            .setRangDate(start, Calendar.getInstance())
            .setDate(selected)
            .setTitleText(activity.getString(R.string.menstruation_setting_lastmenstruation))
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
            .build()
        picker.show()
    }

    fun pick(date: Date) {
        activity.menstruationBean.pregnancyLastTimeMenstruation = date
        app.device.sync.UserDataStore.getInstance().saveMenstruation(activity.menstruationBean)
        activity.refreshPregnancyDates()
    }
}
