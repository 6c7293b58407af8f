package app.today.click;

import android.widget.PopupWindow;

/**
 * Dismiss listener with no state, so one shared instance serves every popup.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static final PopupDismissListener instance = new PopupDismissListener();

    @Override
    public final void onDismiss() {
        // Nothing to do when the popup closes.
    }
}
