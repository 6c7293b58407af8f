/*
 * Click handler that opens ReminderSetActivity with RemindType 8 while DeviceManager2 reports a
 * connected device. Otherwise it shows the not-connected message through the overload of showToast
 * that takes a resource id.
 */
package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

import app.device.sync.DeviceManager2;

public final class HealthReminderEightClick implements View.OnClickListener {
    public final HealthSettingsActivity activity;

    public HealthReminderEightClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(activity, ReminderSetActivity.class);
            // RemindType 8 is the only extra ReminderSetActivity receives from this handler.
            intent.putExtra("RemindType", 8);
            activity.startActivity(intent);
        } else {
            // This passes the resource id directly, unlike sibling handlers that resolve the
            // string first.
            activity.showToast(R.string.device_state_not_conn);
        }
    }
}
