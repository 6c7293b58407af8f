/*
 * Click handler that gates the firmware update screen behind two checks, in order: a connected
 * device, then Bluetooth enabled on the host screen. When both pass, the stored
 * "kct_device_dfu_state" flag decides the launch. If it is true, FirmwareUpdateActivity is opened
 * with IsUnfinished set to true; if not, it goes through startTo. Each failed check shows its own
 * toast.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;

import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

public final class WatchFirmwareClick implements View.OnClickListener {
    public final WatchSettingsActivity activity;

    public WatchFirmwareClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        WatchSettingsActivity watchSettingsActivity = this.activity;
        // Connection is checked before Bluetooth, so with both off the user sees only the
        // not-connected message.
        if (!DeviceManager2.getInstance().isConnected()) {
            watchSettingsActivity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
        } else if (watchSettingsActivity.isBTEnabled()) {
            // The flag defaults to false when it has never been stored, which leads to the plain
            // startTo path.
            if (PreferenceStore.instance.getBoolean("kct_device_dfu_state", false)) {
                Intent intent = new Intent(watchSettingsActivity, FirmwareUpdateActivity.class);
                intent.putExtra("IsUnfinished", true);
                watchSettingsActivity.startActivity(intent);
                // The return stops the plain startTo launch from also running.
                return;
            }
            watchSettingsActivity.startTo(FirmwareUpdateActivity.class);
        } else {
            watchSettingsActivity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.bluetooth_tip));
        }
    }
}
