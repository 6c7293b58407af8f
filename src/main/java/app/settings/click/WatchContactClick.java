/*
 * Click handler on the watch settings screen that hands ContactActivity to startTo only while
 * DeviceManager2 reports a connected device. Otherwise it shows the not-connected toast by
 * resource id.
 */
package app.settings.click;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.contact.ContactActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;

import app.device.sync.DeviceManager2;

public final class WatchContactClick implements View.OnClickListener {
    public final WatchSettingsActivity activity;

    public WatchContactClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceManager2.getInstance().isConnected()) {
            // Navigation uses startTo here, not a hand-built intent, because no extras are needed.
            activity.startTo(ContactActivity.class);
        } else {
            // Without a connection, only the toast runs and no screen is opened.
            activity.showToast(R.string.device_state_not_conn);
        }
    }
}
