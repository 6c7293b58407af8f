/*
 * Click handler for the watch settings screen that passes PointerActivity to that screen's startTo
 * on every click, with no connection check.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.dradanor.orunningplus.function.pointer.PointerActivity;

public final class WatchPointerClick implements View.OnClickListener {
    /**
     * The host screen, set once by the constructor.
     */
    public final WatchSettingsActivity activity;

    public WatchPointerClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(PointerActivity.class);
    }
}
