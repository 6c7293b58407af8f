/*
 * Click handler that finishes the held settings activity on any click. It does not check which
 * view was tapped.
 */
package app.googlefit;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity;

public final class HealthConnectSettingCloseListener implements View.OnClickListener {

    public final HealthConnectSettingActivity activity;


    public HealthConnectSettingCloseListener(HealthConnectSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
