/*
 * Squares option in the display popup: sets currentType to 2 and calls setDisplayType(2). The
 * value is only persisted when the confirm button writes it to "TODAY_TYPE".
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayTypeClick2 implements View.OnClickListener {

    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.currentType = 2;
        activity.setDisplayType(2);
    }

    public DisplayTypeClick2(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
