/*
 * Shared stateless dismiss listener whose onDismiss does nothing, so dismissing the popup triggers
 * no further work.
 */
package app.sport.listener;

import android.widget.PopupWindow;

public final class SportPopupDismissListener implements PopupWindow.OnDismissListener {
    public static final SportPopupDismissListener INSTANCE = new SportPopupDismissListener();

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
    }
}
