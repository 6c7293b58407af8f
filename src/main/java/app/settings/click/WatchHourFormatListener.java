/*
 * Switch listener for the watch's 12-hour format setting. While connected, it stores the new
 * checked state under "IS_12HOURFORMAT" and then posts a SETTING MessageEvent carrying
 * "SWITCH_HOUR_TYPE" on the default EventBus. When not connected, it only shows a toast and leaves
 * the preference untouched.
 */
package app.settings.click;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.suke.widget.SwitchButton;

import app.core.constants.BluetoothMessageTypes;
import app.device.sync.DeviceManager2;
import app.event.MessageEvent;
import app.util.PreferenceStore;

public final class WatchHourFormatListener implements SwitchButton.OnCheckedChangeListener {
    public final WatchSettingsActivity activity;

    public WatchHourFormatListener(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        if (DeviceManager2.getInstance().isConnected()) {
            // The preference is written before the event is posted, so any subscriber that reads
            // it sees the new value.
            PreferenceStore.instance.putValue("IS_12HOURFORMAT", isChecked);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(BluetoothMessageTypes.SETTING, "SWITCH_HOUR_TYPE"));
            return;
        }
        // This listener does not change the switch's checked state when the device is
        // disconnected.
        activity.showToast(R.string.device_state_not_conn);
    }
}
