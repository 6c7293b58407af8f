/*
 * Click listener that sends the system settings screen to DisplaySetActivity through startTo,
 * opening it whether or not a device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class DisplaySetClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public DisplaySetClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(DisplaySetActivity.class);
    }
}
