/*
 * Click listener that asks the held HealthActivity to start option 2; it matches the sibling
 * health listeners except for this number.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.HealthActivity;

public final class HealthOption2ClickListener implements View.OnClickListener {
    public final HealthActivity activity;

    public HealthOption2ClickListener(HealthActivity healthActivity) {
        this.activity = healthActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startOption(2);
    }
}
