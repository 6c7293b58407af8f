/*
 * Gates a child-view click in ClockFaceFragment's list behind three checks taken in order: the
 * watch must be connected, its battery level must not be known to be below 30, and dialSending
 * must be clear. Each failed check shows its own message and stops there; when all pass, the
 * shared confirmDialog gets a CloudDialOkListener for the clicked view, adapter and position, is
 * coloured and shown.
 */
package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.dradanor.orunningplus.view.CommonDialog;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.util.AndroidUtils;
import app.util.AppLogger;

public final class ClockFaceLowBatteryListener implements OnItemChildClickListener {
    public final ClockFaceFragment fragment;

    public ClockFaceLowBatteryListener(ClockFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The level is read and logged before any check, and connection is tested first, so a
        // disconnected watch gets the not-connected toast even when its level is low.
        Integer batteryLevel = AndroidUtils.getBatteryLevel();
        AppLogger.INSTANCE.log("当前电量：" + batteryLevel);
        String message;
        if (!DeviceManager2.getInstance().isConnected()) {
            message = OSportApplication.companion.getContext().getResources().getString(R.string.device_state_not_conn);
            fragment.showToast(message);
        } else if (batteryLevel != null && batteryLevel < 30) {
            message = fragment.getString(R.string.watchface_low_power);
            fragment.showAlert(message, false, R.mipmap.settings_firmware, true);
        } else if (fragment.dialSending) {
            AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
        } else {
            CommonDialog dialog = fragment.confirmDialog;

            dialog.setBottomClickListener(new CloudDialOkListener(fragment, view, adapter, position));
            dialog = fragment.confirmDialog;

            fragment.setDiologColor(dialog);
            dialog = fragment.confirmDialog;

            dialog.show();
        }

    }
}
