/*
 * Specific option in the display popup: sets currentType to 3 and calls setDisplayType(3). It is
 * persisted only if the user then confirms, which saves "TODAY_TYPE".
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayTypeClick3 implements View.OnClickListener {

    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.currentType = 3;
        activity.setDisplayType(3);
    }

    public DisplayTypeClick3(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
