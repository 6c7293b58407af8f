/*
 * Singleton dismiss listener for popup windows that does nothing when the popup closes; one shared
 * instance serves all callers.
 */
package app.main.todayspecific;

import android.widget.PopupWindow;

import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static final PopupDismissListener INSTANCE = new PopupDismissListener();

    public PopupDismissListener() {
    }

    @Override
    public final void onDismiss() {
    }
}
