/*
 * Click handler that opens ApplicationSettingsActivity through the settings fragment's
 * startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class ApplicationSettingsClickListener implements View.OnClickListener {
    /**
     * The only state is the fragment given at construction, which does the navigation.
     */
    public final SettingsFragment fragment;

    public ApplicationSettingsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(ApplicationSettingsActivity.class);
    }
}
