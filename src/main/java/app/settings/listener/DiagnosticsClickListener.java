/*
 * Click handler that opens DiagnosticsSettingActivity through the settings fragment's
 * startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class DiagnosticsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DiagnosticsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(DiagnosticsSettingActivity.class);
    }
}
