/*
 * Click handler that launches ReminderSetActivity with RemindType 1 when DeviceManager2 reports a
 * connected device. When there is no connection, it shows a toast with the not-connected string
 * instead of navigating.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

import app.device.sync.DeviceManager2;

public final class HealthReminderOneClick implements View.OnClickListener {
    public final HealthSettingsActivity activity;

    public HealthReminderOneClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(activity, ReminderSetActivity.class);
            // The value 1 is the RemindType that ReminderSetActivity receives from this handler.
            intent.putExtra("RemindType", 1);
            activity.startActivity(intent);
        } else {
            // The string is resolved from the application context's resources before being passed
            // to showToast.
            activity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
        }
    }
}
