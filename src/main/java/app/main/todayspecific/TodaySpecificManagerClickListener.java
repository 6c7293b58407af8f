/*
 * Opens the manager screen only while the stored device info reports a bound device; otherwise it
 * shows the device_state_not_conn string as a toast and stays on the current screen.
 */
package app.main.todayspecific;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import app.device.sync.UserDataStore;

/**
 * Opens the manager screen when a device is bound, otherwise shows a toast.
 */
public final class TodaySpecificManagerClickListener implements View.OnClickListener {

    public final TodaySpecificFragment fragment;

    public TodaySpecificManagerClickListener(TodaySpecificFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Checked on every tap, so binding or unbinding takes effect without recreating the
        // listener.
        if (UserDataStore.getInstance().getDeviceInfo().isBind()) {
            fragment.startTo(ManagerSpecificActivity.class);
        } else {
            // Read through the application context, so the fragment's own context isn't needed
            // here.
            String message = OSportApplication.Companion.getContext().getResources()
                    .getString(R.string.device_state_not_conn);
            fragment.showToast(message);
        }
    }
}
