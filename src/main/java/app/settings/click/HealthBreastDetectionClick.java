/*
 * Click handler for the health settings screen; each click passes BreastDetectionActivity to that
 * screen's startTo, with no connection check and no use of the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

public final class HealthBreastDetectionClick implements View.OnClickListener {
    /**
     * The host screen, set once by the constructor.
     */
    public final HealthSettingsActivity activity;

    public HealthBreastDetectionClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(BreastDetectionActivity.class);
    }
}
