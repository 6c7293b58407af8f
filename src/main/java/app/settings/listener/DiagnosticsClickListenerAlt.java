/*
 * Same behaviour as DiagnosticsClickListener: a click opens DiagnosticsSettingActivity through the
 * fragment's startTo(Class) overload.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class DiagnosticsClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DiagnosticsClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(DiagnosticsSettingActivity.class);
    }
}
