/*
 * Click handler for the health settings screen; each click passes PhysiologyGoalsSettingActivity
 * to that screen's startTo, without checking the device connection or reading the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;

public final class HealthPhysiologyClick implements View.OnClickListener {
    /**
     * The host screen, fixed when the listener is constructed.
     */
    public final HealthSettingsActivity activity;

    public HealthPhysiologyClick(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(PhysiologyGoalsSettingActivity.class);
    }
}
