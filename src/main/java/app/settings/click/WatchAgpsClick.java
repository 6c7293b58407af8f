/*
 * Click handler for the watch settings screen; each click passes AGPSActivity to that screen's
 * startTo, with no connection check.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.agps.AGPSActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;

public final class WatchAgpsClick implements View.OnClickListener {
    /**
     * The host screen, set once by the constructor.
     */
    public final WatchSettingsActivity activity;

    public WatchAgpsClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(AGPSActivity.class);
    }
}
