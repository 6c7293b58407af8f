/*
 * Circle option in the display popup: sets the activity's currentType to 1 and calls
 * setDisplayType(1). Nothing is saved until the confirm button stores currentType under
 * "TODAY_TYPE".
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayTypeClick1 implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.currentType = 1;
        activity.setDisplayType(1);
    }

    public DisplayTypeClick1(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
