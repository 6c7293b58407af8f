/*
 * Click handler whose only effect is to call finish on the health settings screen it was built
 * with, which ends that screen.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;

public final class HealthFinishClick implements View.OnClickListener {
    /**
     * The screen that finish is called on, set by the constructor.
     */
    public final HealthSettingsActivity activity;

    public HealthFinishClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
