package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

/**
 * Opens HealthSettingsActivity through the fragment's startTo(context, class, finish) with the last flag false, like the
 * other profile and physiology entries.
 */
public final class HealthSettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HealthSettingsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), HealthSettingsActivity.class, false);
    }
}
