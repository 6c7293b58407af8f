/*
 * Click listener that opens TimeFormatActivity from the system settings page, but only while a
 * device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.dradanor.orunningplus.function.settings.TimeFormatActivity;

import app.device.sync.DeviceManager2;

public final class TimeFormatPageClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public TimeFormatPageClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // The connection is checked on each click, so a disconnected device produces the
        // "device_state_not_conn" toast instead of opening the time-format page.
        if (DeviceManager2.getInstance().isConnected()) {
            activity.startTo(TimeFormatActivity.class);
        } else {
            activity.showToast(R.string.device_state_not_conn);
        }
    }
}
