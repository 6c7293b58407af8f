/*
 * Click handler on the watch settings screen. It opens ReminderSetActivity with RemindType 3 when
 * DeviceManager2 reports a connection. Otherwise it shows the not-connected string, resolved from
 * the application context's resources.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;

import app.device.sync.DeviceManager2;

public final class WatchReminderClick implements View.OnClickListener {
    public final WatchSettingsActivity activity;

    public WatchReminderClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This local holds the same reference as the field and is used for every call below.
        WatchSettingsActivity watchSettingsActivity = this.activity;
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(watchSettingsActivity, ReminderSetActivity.class);
            // RemindType 3 is the only extra ReminderSetActivity receives from this handler.
            intent.putExtra("RemindType", 3);
            watchSettingsActivity.startActivity(intent);
            // The return keeps the toast from appearing after a successful launch.
            return;
        }
        watchSettingsActivity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
    }
}
