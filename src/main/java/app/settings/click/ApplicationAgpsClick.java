/*
 * Click handler for the application settings screen; each click passes the AGPSActivity class to
 * that screen's startTo method and ignores the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.agps.AGPSActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;

public final class ApplicationAgpsClick implements View.OnClickListener {
    /**
     * The screen that is set once in the constructor and used on every click.
     */
    public final ApplicationSettingsActivity activity;

    public ApplicationAgpsClick(ApplicationSettingsActivity applicationSettingsActivity) {
        this.activity = applicationSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(AGPSActivity.class);
    }
}
