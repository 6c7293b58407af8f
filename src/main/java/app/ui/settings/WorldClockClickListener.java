/*
 * Click listener that moves the system settings screen to WorldClockActivity through startTo,
 * whether or not a device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;

public final class WorldClockClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public WorldClockClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(WorldClockActivity.class);
    }
}
