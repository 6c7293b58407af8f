package app.sport.main.function.zennovia

import android.view.View
import android.view.ViewGroup
import app.event.MessageEvent
import app.util.AppUtils
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
import org.greenrobot.eventbus.EventBus

/**
 * How long before the due date the pregnancy reminder comes: none, one day, two days or one
 * week (PREGNANCY_REMIND_TIME_DAY 0, 1, 2, 7). The choice is stored and announced (type 8: the
 * screen relabels the row and re-arms the alarm).
 */
class StartReminderClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val choices = listOf(
            activity.getString(R.string.zennoVia_reminderNone),
            activity.getString(R.string.zennoVia_reminderOneDay),
            activity.getString(R.string.zennoVia_reminderTwoDay),
            activity.getString(R.string.zennoVia_reminderOneWeek)
        )
        val builder = OptionsPickerBuilder(activity, OnOptionsSelectListener { o1, _, _, _ -> pick(o1) })
            .setTitleText(activity.getString(R.string.zennoVia_setting_pregnancyReminder))
            .setSubmitText(activity.getString(R.string.ok))
            .setCancelText(activity.getString(R.string.button_cancel))
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
        AppUtils.showOptionsPicker(builder, activity.cellBackColor, choices, null, null)
    }

    /** [index] of none, one day, two days, one week. */
    fun pick(index: Int) {
        PreferenceStore.putValue("PREGNANCY_REMIND_TIME_DAY", DAYS[index])
        EventBus.getDefault().post(MessageEvent(8))
    }

    companion object {
        val DAYS = intArrayOf(0, 1, 2, 7)
    }
}
