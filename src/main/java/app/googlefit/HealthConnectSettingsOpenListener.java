/*
 * On click, asks the system to open the settings screen registered for the action string below,
 * starting it from the held settings activity.
 */
package app.googlefit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity;

public final class HealthConnectSettingsOpenListener implements View.OnClickListener {

    public final HealthConnectSettingActivity activity;


    public HealthConnectSettingsOpenListener(HealthConnectSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {


        Intent settingsIntent = new Intent();
        // The intent carries only an action, so it resolves to whatever installed component
        // declares this action.
        settingsIntent.setAction("androidx.health.ACTION_HEALTH_CONNECT_SETTINGS");

        // startActivity throws ActivityNotFoundException when no component matches, and catching
        // it keeps the click from crashing the app.
        try {
            activity.startActivity(settingsIntent);
        } catch (ActivityNotFoundException e) {
            // No app handles this action; nothing to open.
        }
    }
}
