/*
 * Saves the settings screen. It stores true for the first_notice preference, persists the
 * activity's current menstruation bean and closes the activity. The cycle and time pickers have
 * already saved their changes, so this click writes the same bean again.
 */
package app.zennovia;

import android.view.View;

import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;

public final class RemindSaveClickListener implements View.OnClickListener {

    public final PhysiologyGoalsSettingRemindActivity activity;


    public RemindSaveClickListener(PhysiologyGoalsSettingRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {

        PreferenceStore.instance.putValue("first_notice", Boolean.valueOf(true));

        UserDataStore.getInstance().saveMenstruation(activity.menstruationBean);
        activity.finish();
    }
}
