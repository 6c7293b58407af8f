package app.zennovia.firstentry;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologyGoalsFragment;

import app.common.Helpers;
import app.event.MessageEvent;
import app.util.AppLogger;
import app.util.PreferenceStore;
import s.a.a.EventBus;

/**
 * Start button of the first-entry flow. It marks first-time setup as done, notifies subscribers,
 * then opens the settings screen.
 */
public final class CycleStartClickListener implements View.OnClickListener {
    public final PhysiologyGoalsFragment fragment;

    public CycleStartClickListener(PhysiologyGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View t) {
        int defaultInt = PhysiologyGoalsFragment.DEFAULT_INT;
        final PhysiologyGoalsFragment physiologyGoalsFragment = this.fragment;
        Helpers.postMessage("PHYSIOLOGICAL_CYCLE_INIT", EventBus.b());
        AppLogger.instance.log("输出PHYSIOLOGICAL_CYCLE_INIT");
        PreferenceStore.instance.putValue("first_womens_health_button_open", true);
        PreferenceStore.instance.putValue("MENSTRUAL_CYCLE_SETTING", 1);
        PreferenceStore.instance.putValue("first_womens_health_button_open", true);
        PreferenceStore.instance.putValue("first_womens_health", true);
        // Both events are posted after the preferences above are written, so subscribers already
        // see the new values. They are also posted before the settings activity starts.
        EventBus.b().g(new MessageEvent("event_change_menstrual_cycle"));
        EventBus.b().g(new MessageEvent("event_first_menstrual_cycle"));
        physiologyGoalsFragment.startActivity(new Intent(physiologyGoalsFragment.getActivity(), PhysiologyGoalsSettingActivity.class));
    }
}
