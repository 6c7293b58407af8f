/*
 * Click handler bound to the completion-screen activity. Any click finishes that activity, and the
 * view passed to onClick is ignored.
 */
package app.googlefit;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.HealthConnectCompleteActivity;

public final class HealthConnectCompleteCloseListener implements View.OnClickListener {

    public final HealthConnectCompleteActivity activity;


    public HealthConnectCompleteCloseListener(HealthConnectCompleteActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
