/*
 * Click handler that opens LawSettingsActivity through the settings fragment's startTo(Class)
 * overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class LawSettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LawSettingsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(LawSettingsActivity.class);
    }
}
