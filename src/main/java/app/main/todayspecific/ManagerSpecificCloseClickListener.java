/*
 * Closes the manager screen without saving when tapped; nothing is written to preferences and no
 * result is set before finish.
 */
package app.main.todayspecific;

import android.view.View;

import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity;

/**
 * Finishes the manager screen.
 */
public final class ManagerSpecificCloseClickListener implements View.OnClickListener {

    public final ManagerSpecificActivity activity;

    public ManagerSpecificCloseClickListener(ManagerSpecificActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
