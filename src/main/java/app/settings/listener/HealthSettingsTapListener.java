/*
 * Opens HealthSettingsActivity on click through the single-argument startTo overload, which takes
 * only the target class. The connect and notification listeners also pass the host activity and a
 * flag. The fragment is null-checked first and throws if missing.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HealthSettingsTapListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HealthSettingsTapListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startTo(HealthSettingsActivity.class);
    }
}
