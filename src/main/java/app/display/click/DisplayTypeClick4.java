/*
 * Row-icon option in the display popup: sets currentType to 4 and calls setDisplayType(4).
 * Cancelling or dismissing the popup afterwards leaves the stored "TODAY_TYPE" unchanged.
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayTypeClick4 implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.currentType = 4;
        activity.setDisplayType(4);
    }

    public DisplayTypeClick4(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
