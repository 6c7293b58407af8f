package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;

/**
 * Opens PhysiologyGoalsSettingActivity through the fragment's startTo(context, class, finish) with the last flag false,
 * like the other profile and health entries.
 */
public final class PhysiologyGoalsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public PhysiologyGoalsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), PhysiologyGoalsSettingActivity.class, false);
    }
}
