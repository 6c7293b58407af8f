/*
 * Switch listener that maps the unit toggle to a stored unit code, updates the unit label, and
 * then tells the current device manager, if there is one.
 */
package app.ui.settings;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;
import com.suke.widget.SwitchButton;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

public final class UnitSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final SystemSetActivity activity;

    public UnitSwitchListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Checked means metric, so it stores CURR_UNIT 0 and shows display_metr; unchecked stores
        // 1 and shows display_imperial.
        if (isChecked) {
            PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
            ((ThemeTextView) activity._$_findCachedViewById(app.core.ViewIds.tv_unit)).setText(R.string.display_metr);
        } else {
            PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);
            ((ThemeTextView) activity._$_findCachedViewById(app.core.ViewIds.tv_unit)).setText(R.string.display_imperial);
        }
        // The preference and label change even with no current manager; the device is told only
        // when getCurrentManager returns non-null, and it receives the raw isChecked flag.
        DeviceManager deviceManager = DeviceManager2.getInstance().getCurrentManager();
        if (deviceManager != null) {
            deviceManager.onMetricUnitChange(isChecked);
        }
    }
}
