/*
 * Click handler for the watch settings screen that passes BusinessCardActivity to the screen's
 * startTo on every click, without checking the device connection or reading the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.businessCard.BusinessCardActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;

public final class WatchBusinessCardClick implements View.OnClickListener {
    /**
     * The host screen, fixed at construction.
     */
    public final WatchSettingsActivity activity;

    public WatchBusinessCardClick(WatchSettingsActivity watchSettingsActivity) {
        this.activity = watchSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startTo(BusinessCardActivity.class);
    }
}
