/*
 * Click handler for the watch settings screen; each click passes WorldClockActivity to that
 * screen's startTo, with no device check.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;

public final class WatchWorldClockClick implements View.OnClickListener {
    /**
     * The host screen, fixed when the listener is constructed.
     */
    public final WatchSettingsActivity activity;

    public WatchWorldClockClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(WorldClockActivity.class);
    }
}
