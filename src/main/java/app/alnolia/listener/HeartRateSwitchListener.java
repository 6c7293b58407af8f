/*
 * Stateless switch listener shared as INSTANCE. It writes every change of the switch to the
 * IS_SHOW_HEART preference, whether the switch turns on or off.
 */
package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.MotionSettingsActivity;
import com.suke.widget.SwitchButton;

import app.util.PreferenceStore;

public final class HeartRateSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final HeartRateSwitchListener INSTANCE = new HeartRateSwitchListener();

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        PreferenceStore.instance.putValue("IS_SHOW_HEART", isChecked);
    }
}
