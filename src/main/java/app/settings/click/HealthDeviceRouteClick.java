/*
 * Click handler whose destination depends on the device it was built with. A device whose type is
 * "DEVICE_YC" opens ReminderSetActivity with RemindType 14, whatever the connection state. Any
 * other device opens HealthActivity only while DeviceManager2 reports a connection, and otherwise
 * gets a not-connected toast.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.settings.HealthActivity;

import app.device.sync.DeviceManager2;
import kotlin.jvm.internal.Intrinsics;

public final class HealthDeviceRouteClick implements View.OnClickListener {
    /**
     * The device is captured at construction, and its type is read again on each click.
     */
    public final DeviceInfo device;

    public final HealthSettingsActivity activity;

    public HealthDeviceRouteClick(DeviceInfo deviceInfo, HealthSettingsActivity healthSettingsActivity) {
        this.device = deviceInfo;
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Intrinsics.areEqual tolerates a null type, so a null type falls through to the
        // connection check.
        if (Intrinsics.areEqual(device.getDeviceType(), "DEVICE_YC")) {
            Intent intent = new Intent(activity, ReminderSetActivity.class);
            intent.putExtra("RemindType", 14);
            activity.startActivity(intent);
            // The return stops the YC path from also reaching the connection check.
            return;
        }
        if (DeviceManager2.getInstance().isConnected()) {
            activity.startActivity(new Intent(activity, HealthActivity.class));
            return;
        }
        activity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
    }
}
