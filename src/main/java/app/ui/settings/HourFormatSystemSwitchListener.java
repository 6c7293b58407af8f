/*
 * Settings-page variant of the hour-format switch handler. It saves and broadcasts the choice only
 * while a device is connected, and otherwise shows a not-connected toast.
 */
package app.ui.settings;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.suke.widget.SwitchButton;

import app.core.constants.BluetoothMessageTypes;
import app.event.MessageEvent;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

public final class HourFormatSystemSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final SystemSetActivity activity;

    public HourFormatSystemSwitchListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Unlike the shared hour-format listener, the save and the "SWITCH_HOUR_TYPE" broadcast
        // happen only when the connection check passes at the moment of the toggle.
        if (DeviceManager2.getInstance().isConnected()) {
            PreferenceStore.INSTANCE.putValue("IS_12HOURFORMAT", isChecked);
            EventBus.getDefault().post(new MessageEvent(BluetoothMessageTypes.SETTING, "SWITCH_HOUR_TYPE"));
            // Returning here limits the not-connected toast below to the disconnected path.
            return;
        }
        activity.showToast(R.string.device_state_not_conn);
    }
}
