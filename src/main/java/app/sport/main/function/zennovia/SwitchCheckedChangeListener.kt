package app.sport.main.function.zennovia

import app.device.sync.UserDataStore
import app.util.AppUtils
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.suke.widget.SwitchButton
import org.greenrobot.eventbus.EventBus

/**
 * The pregnancy mode's on/off switch: kept in first_pregnancy_setting (which the watch packet
 * and the Today card read) and in the bean's pregnancyIsOpen, saved (and so sent to the watch).
 */
class SwitchCheckedChangeListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) :
    SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        PreferenceStore.putValue("first_pregnancy_setting", isChecked)
        activity.menstruationBean.isOpen = isChecked
        activity.menstruationBean.pregnancyIsOpen = isChecked
        UserDataStore.getInstance().saveMenstruation(activity.menstruationBean)
        AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault())
    }
}
