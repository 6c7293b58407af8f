/*
 * Restores the activity background to full opacity when the popup closes. This undoes the 0.5 dim
 * that DisplayPopupShowClick applies when it shows the popup, whichever way the popup is closed.
 */
package app.display.click;

import android.widget.PopupWindow;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayPopupDismissListener implements PopupWindow.OnDismissListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onDismiss() {
        activity.setBackgroundAlpha(1.0f);
    }

    public DisplayPopupDismissListener(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
