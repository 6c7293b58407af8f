/*
 * Click handler for the application settings screen that passes DisplaySetActivity to the screen's
 * startTo on every click, with no device check and no use of the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;

public final class ApplicationDisplayClick implements View.OnClickListener {
    /**
     * The host screen, fixed at construction; all navigation goes through it.
     */
    public final ApplicationSettingsActivity activity;

    public ApplicationDisplayClick(ApplicationSettingsActivity applicationSettingsActivity) {
        this.activity = applicationSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startTo(DisplaySetActivity.class);
    }
}
