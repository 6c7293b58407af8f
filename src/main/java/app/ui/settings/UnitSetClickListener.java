/*
 * Click listener that moves the system settings screen to UnitSetActivity through startTo, whether
 * or not a device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.dradanor.orunningplus.function.unit.UnitSetActivity;

public final class UnitSetClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public UnitSetClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(UnitSetActivity.class);
    }
}
