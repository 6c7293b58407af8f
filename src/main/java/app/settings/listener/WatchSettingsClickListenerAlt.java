/*
 * Same behaviour as WatchSettingsClickListener: a click opens WatchSettingsActivity through the
 * settings fragment's startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class WatchSettingsClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public WatchSettingsClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(WatchSettingsActivity.class);
    }
}
