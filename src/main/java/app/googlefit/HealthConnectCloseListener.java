/*
 * Click handler that finishes the held activity whenever its view is clicked. The clicked view
 * itself is never read.
 */
package app.googlefit;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity;

public final class HealthConnectCloseListener implements View.OnClickListener {

    public final HealthConnectActivity activity;


    public HealthConnectCloseListener(HealthConnectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
