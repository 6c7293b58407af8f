/*
 * Click handler that starts ReminderSetActivity with RemindType 12 while DeviceManager2 reports a
 * connected device. If no device is connected, the handler shows the not-connected message and
 * does not navigate.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

import app.device.sync.DeviceManager2;

public final class HealthReminderTwelveClick implements View.OnClickListener {
    public final HealthSettingsActivity activity;

    public HealthReminderTwelveClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(activity, ReminderSetActivity.class);
            // RemindType 12 is what ReminderSetActivity receives from this handler.
            intent.putExtra("RemindType", 12);
            activity.startActivity(intent);
        } else {
            // The message is fetched from the application context's resources and shown through
            // the overload of showToast that takes a string.
            activity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
        }
    }
}
