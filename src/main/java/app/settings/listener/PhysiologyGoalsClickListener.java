package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;
import h.d.a.a.AppUtils;

/**
 * Opens PhysiologyGoalsSettingActivity through AppUtils.checkAndStartTo with the last flag false,
 * like the other profile and health entries.
 */
public final class PhysiologyGoalsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public PhysiologyGoalsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        int i = SettingsFragment.DEFAULT_INDEX;
        AppUtils.checkAndStartTo(fragment, "this$0", PhysiologyGoalsSettingActivity.class, false);
    }
}
