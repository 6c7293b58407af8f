package app.zennovia.firstentry;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologyGoalsFragment;

import app.device.sync.UserDataStore;
import app.util.AppUtils;
import app.event.MessageEvent;
import app.util.AppLogger;
import app.util.PreferenceStore;
import org.greenrobot.eventbus.EventBus;

/**
 * Start button of the first-entry flow. It marks first-time setup as done, saves the cycle with
 * the feature on (which the watch is sent), notifies subscribers, then opens the settings screen.
 */
public final class CycleStartClickListener implements View.OnClickListener {
    public final PhysiologyGoalsFragment fragment;

    public CycleStartClickListener(PhysiologyGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View t) {
        AppUtils.postMessage("PHYSIOLOGICAL_CYCLE_INIT", EventBus.getDefault());
        AppLogger.instance.log("输出PHYSIOLOGICAL_CYCLE_INIT");
        PreferenceStore.instance.putValue("first_womens_health_button_open", true);
        PreferenceStore.instance.putValue("MENSTRUAL_CYCLE_SETTING", 1);
        PreferenceStore.instance.putValue("first_womens_health_button_open", true);
        PreferenceStore.instance.putValue("first_womens_health", true);
        // Saved again with the feature on, so the watch turns it on as well.
        UserDataStore.getInstance().getMenstruationBean().setOpen(true);
        UserDataStore.getInstance().saveMenstruation(UserDataStore.getInstance().getMenstruationBean());
        // Both events are posted after the preferences above are written, so subscribers already
        // see the new values. They are also posted before the settings activity starts.
        EventBus.getDefault().post(new MessageEvent("event_change_menstrual_cycle"));
        EventBus.getDefault().post(new MessageEvent("event_first_menstrual_cycle"));
        fragment.startActivity(new Intent(fragment.getActivity(), PhysiologyGoalsSettingActivity.class));
    }
}
