/*
 * Closes the settings activity on click, then posts a change event on the default EventBus.
 * Subscribers therefore hear of a possible cycle change on every exit, whether or not a setting
 * was altered.
 */
package app.zennovia;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class PhysiologyCloseListener implements View.OnClickListener {

    public final PhysiologyGoalsSettingRemindActivity activity;


    public PhysiologyCloseListener(PhysiologyGoalsSettingRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
        AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault());
    }
}
