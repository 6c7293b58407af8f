/*
 * Click listener for the settings screen that opens AGPSActivity through the activity's startTo
 * helper, whether or not a device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.agps.AGPSActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class AgpsClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public AgpsClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(AGPSActivity.class);
    }
}
