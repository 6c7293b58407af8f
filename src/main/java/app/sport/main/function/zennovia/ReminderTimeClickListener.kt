package app.sport.main.function.zennovia

import android.view.View
import android.view.ViewGroup
import app.device.sync.UserDataStore
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
import com.dradanor.orunningplus.view.them.ThemeTextView

/** The time of day of the pregnancy reminder: hour and minute, kept in the bean and saved. */
class ReminderTimeClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = OptionsPickerBuilder(activity, OnOptionsSelectListener { o1, o2, _, _ -> pick(o1, o2) })
            .setTitleText(activity.getString(R.string.menstruation_setting_remindertime))
            .setSubmitText(activity.getString(R.string.ok))
            .setCancelText(activity.getString(R.string.button_cancel))
            .setSelectOptions(activity.menstruationBean.pregnancyEndHour, activity.menstruationBean.pregnancyEndMinute)
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
        AppUtils.showOptionsPicker(builder, activity.cellBackColor, activity.hourList, activity.minuteList, null)
    }

    fun pick(hour: Int, minute: Int) {
        val bean = activity.menstruationBean
        bean.pregnancyEndHour = hour
        bean.pregnancyEndMinute = minute
        bean.pregnancyEndTime = activity.hourList[hour] + ":" + activity.minuteList[minute]
        UserDataStore.getInstance().saveMenstruation(bean)
        activity.findViewById<ThemeTextView>(R.id.tv_time_remindertime).text = bean.pregnancyEndTime
    }
}
