/*
 * Commits the display type picked in the popup. It logs the activity's currentType, stores it
 * under "TODAY_TYPE", closes the popup and posts "MAIN_REFRESH_VIEW" on the default EventBus so
 * listeners can redraw.
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class DisplayConfirmClick implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        AppLogger logger = AppLogger.INSTANCE;
        AppUtils.appendIntAndReport(AppUtils.newBuilderString("\u8bbe\u7f6e\u7c7b\u578b "), activity.currentType, logger);
        int todayType = activity.currentType;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        // Option taps only change currentType in memory, so this write is the step that persists
        // the choice.
        preferenceStore.putValue("TODAY_TYPE", todayType);
        activity.popupWindow.dismiss();
        AppUtils.postMessage("MAIN_REFRESH_VIEW", EventBus.getDefault());
    }

    public DisplayConfirmClick(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
