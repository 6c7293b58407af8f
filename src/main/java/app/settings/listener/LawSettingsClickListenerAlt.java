/*
 * Same behaviour as LawSettingsClickListener: a click opens LawSettingsActivity through the
 * fragment's startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class LawSettingsClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LawSettingsClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(LawSettingsActivity.class);
    }
}
