/*
 * Shared singleton switch listener that records Google Fit being turned off under the
 * GOOGLE_FIT_IS_OPEN preference key.
 */
package app.settings.listener;

import com.suke.widget.SwitchButton;
import app.util.PreferenceStore;

public final class GoogleFitSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final GoogleFitSwitchListener INSTANCE = new GoogleFitSwitchListener();

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Turning the switch on writes nothing here; only the off state is stored.
        if (!isChecked) {
            PreferenceStore.instance.putValue("GOOGLE_FIT_IS_OPEN", Boolean.FALSE);
        }
    }
}
