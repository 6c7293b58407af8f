/*
 * Click handler with the same behaviour as ApplicationSettingsClickListener: it opens
 * ApplicationSettingsActivity through the settings fragment's startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class ApplicationSettingsClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ApplicationSettingsClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(ApplicationSettingsActivity.class);
    }
}
