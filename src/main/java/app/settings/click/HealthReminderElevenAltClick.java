/*
 * Click handler on the health settings screen that opens ReminderSetActivity with RemindType 11
 * when DeviceManager2 reports a connection. Otherwise it shows the not-connected string.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

import app.device.sync.DeviceManager2;

public final class HealthReminderElevenAltClick implements View.OnClickListener {
    public final HealthSettingsActivity activity;

    public HealthReminderElevenAltClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(activity, ReminderSetActivity.class);
            // The value 11 is what ReminderSetActivity reads as RemindType from this handler.
            intent.putExtra("RemindType", 11);
            activity.startActivity(intent);
        } else {
            // The message text is looked up through the application context's resources and passed
            // to showToast as a string.
            activity.showToast(OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn));
        }
    }
}
