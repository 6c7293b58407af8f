/*
 * Click handler that closes the held activity by calling finish on it. The clicked view is
 * ignored, so one instance can serve any number of views.
 */
package app.googlefit;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity;

public final class HealthConnectCloseButtonListener implements View.OnClickListener {

    public final HealthConnectActivity activity;


    public HealthConnectCloseButtonListener(HealthConnectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
