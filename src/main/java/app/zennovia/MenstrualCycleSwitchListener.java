/*
 * Turns the cycle feature on or off from a switch. Both branches set the bean's open flag, write
 * preference values, log, post a change event on the default EventBus and persist the bean. They
 * differ in the stored first-setup flag, and only the on branch shows the first-setup prompt.
 */
package app.zennovia;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;
import com.suke.widget.SwitchButton;

import app.device.sync.UserDataStore;
import app.util.AppLogger;
import app.util.PreferenceStore;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class MenstrualCycleSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final PhysiologyGoalsSettingRemindActivity activity;


    public MenstrualCycleSwitchListener(PhysiologyGoalsSettingRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(SwitchButton swb, boolean isCheck) {


        if (isCheck) {
            // When enabling, the prompt is shown first and the first-setup flag is then stored as
            // true.
            activity.showFirstSetup();
            PreferenceStore.instance.putValue("first_womens_health_setting", Boolean.valueOf(true));

            activity.menstruationBean.setOpen(true);
            // MENSTRUAL_CYCLE_SETTING is written as 1 in both branches, so it does not reflect
            // whether the switch is on or off.
            PreferenceStore.instance.putValue("MENSTRUAL_CYCLE_SETTING", Integer.valueOf(1));

            AppLogger.instance.log(AppUtils.newBuilderString("不是实时数据存储==1").append(activity.menstruationBean.isOpen()).toString());
            AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault());
            UserDataStore.getInstance().saveMenstruation(activity.menstruationBean);

        } else {
            // Storing false here makes the cycle and time picker listeners stop showing the
            // first-setup prompt, because they read this same key.
            PreferenceStore.instance.putValue("first_womens_health_setting", Boolean.valueOf(false));
            activity.menstruationBean.setOpen(false);
            PreferenceStore.instance.putValue("MENSTRUAL_CYCLE_SETTING", Integer.valueOf(1));
            AppLogger.instance.log(AppUtils.newBuilderString("不是实时数据存储==12").append(activity.menstruationBean.isOpen()).toString());//不是实时数据存储
            AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault());

            UserDataStore.getInstance().saveMenstruation(activity.menstruationBean);
        }
    }
}
