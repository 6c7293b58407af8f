/*
 * Click listener that opens the gesture screen from the system settings page, but only while a
 * device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.GestureActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

import app.device.sync.DeviceManager2;

public final class GestureClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public GestureClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // The connection is checked on each click, so a device that has dropped produces the
        // "device_state_not_conn" toast instead of navigation.
        if (DeviceManager2.getInstance().isConnected()) {
            activity.startTo(GestureActivity.class);
        } else {
            activity.showToast(R.string.device_state_not_conn);
        }
    }
}
