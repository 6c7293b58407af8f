package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity;

/**
 * Opens the daily goal pages of the first run (goals, steps, distance, calories, sleep) without
 * checking whether a device is connected; the last goal page returns to the health settings.
 */
public final class DailyGoalClickListener implements View.OnClickListener {
    public final HealthSettingsActivity activity;

    public DailyGoalClickListener(HealthSettingsActivity healthSettingsActivity) {
        this.activity = healthSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, InitUserInfoActivity.class);
        intent.putExtra(InitUserInfoActivity.GOALS_ONLY, true);
        activity.startActivity(intent);
    }
}
