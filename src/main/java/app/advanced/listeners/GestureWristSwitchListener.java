/*
 * Handles the wrist-raise switch. It records the new state on the activity and in preferences
 * under IS_WRIST, then sends it to the current device manager when one exists.
 */
package app.advanced.listeners;

import com.dradanor.orunningplus.function.advanced.GestureActivity;
import com.suke.widget.SwitchButton;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

/**
 * 抬腕点亮屏幕 回调
 */
public final class GestureWristSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final GestureActivity activity;

    public GestureWristSwitchListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.wristEnabled = isChecked;
        PreferenceStore.INSTANCE.put("IS_WRIST", isChecked);
        DeviceManager2 deviceManager2 = DeviceManager2.getInstance();
        // This is read back from the field set above, so it equals isChecked.
        boolean wristEnabled = activity.wristEnabled;
        DeviceManager manager = deviceManager2.getCurrentManager();
        // With no current manager nothing is sent, but the preference still keeps the choice.
        if (manager != null) {
            manager.editDialActivity(false, wristEnabled);
        }
    }
}
