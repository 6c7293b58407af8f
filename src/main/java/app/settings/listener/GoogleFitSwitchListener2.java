/*
 * Switch listener shared as INSTANCE. Turning the switch off stores false under
 * GOOGLE_FIT_IS_OPEN. Turning it on stores nothing here, so the preference keeps its earlier
 * value.
 */
package app.settings.listener;

import com.suke.widget.SwitchButton;

import app.util.PreferenceStore;

public final class GoogleFitSwitchListener2 implements SwitchButton.OnCheckedChangeListener {
    public static final GoogleFitSwitchListener2 INSTANCE = new GoogleFitSwitchListener2();

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        if (!isChecked) {
            PreferenceStore.instance.putValue("GOOGLE_FIT_IS_OPEN", Boolean.FALSE);
        }
    }
}
