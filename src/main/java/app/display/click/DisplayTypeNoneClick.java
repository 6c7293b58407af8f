/*
 * Row option in the display popup: sets currentType to 0 and calls setDisplayType(0). Only the
 * confirm button turns this in-memory choice into a stored "TODAY_TYPE".
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayTypeNoneClick implements View.OnClickListener {

    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.currentType = 0;
        activity.setDisplayType(0);
    }

    public DisplayTypeNoneClick(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
