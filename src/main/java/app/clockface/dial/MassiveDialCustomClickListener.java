/*
 * Opens CustomClockFaceActivity from MassiveDialFragment after checks made in order: the watch
 * must be connected, its battery level must not be known to be below 30, and sendingFlag must be
 * clear. Each failed check shows its own message (not-connected toast, low-power alert or send
 * tip) and stops there.
 */
package app.clockface.dial;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.util.AndroidUtils;
import app.util.StoragePaths;

public final class MassiveDialCustomClickListener implements View.OnClickListener {
    public final MassiveDialFragment fragment;

    public MassiveDialCustomClickListener(MassiveDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceManager2 deviceManager = DeviceManager2.INSTANCE;
        String message;
        // A disconnected watch is caught here and gets the not-connected toast from the outer
        // else; the battery level is read only after this passes.
        if (DeviceManager2.getInstance().isConnected()) {
            Integer batteryLevel = AndroidUtils.getBatteryLevel();
            if (!DeviceManager2.getInstance().isConnected()) {
                message = OSportApplication.companion.getContext().getResources().getString(R.string.device_state_not_conn);
                fragment.showToast(message);
            } else if (batteryLevel != null && batteryLevel < 30) {
                message = fragment.getString(R.string.watchface_low_power);
                fragment.showAlert(message, false, R.mipmap.settings_firmware, true);
            } else if (fragment.sendingFlag) {
                AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
            } else {
                // Once the activity is started, the device manager's dial path is set to the
                // storage base path plus "/watch065".
                fragment.startTo(CustomClockFaceActivity.class);
                deviceManager = DeviceManager2.getInstance();
                deviceManager.setDialPath(StoragePaths.getBasePath() + "/watch065");
            }
        } else {
            message = OSportApplication.companion.getContext().getResources().getString(R.string.device_state_not_conn);
            fragment.showToast(message);
        }

    }
}
