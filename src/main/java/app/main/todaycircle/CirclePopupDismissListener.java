package app.main.todaycircle;

import android.widget.PopupWindow;

/**
 * Dismiss listener with no state, so one shared instance serves every popup.
 */
public final class CirclePopupDismissListener implements PopupWindow.OnDismissListener {
    public static final CirclePopupDismissListener instance = new CirclePopupDismissListener();

    @Override
    public final void onDismiss() {
        // Nothing to do when the popup closes.
    }
}
