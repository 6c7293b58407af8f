/*
 * Stores 0 under "CURR_UNIT" when tapped, then has the unit screen redraw its unit controls
 * through refreshUnitUi. UnitOnClick writes 1 to the same key.
 */
package app.ui.unit;

import android.view.View;

import com.dradanor.orunningplus.function.unit.UnitSetActivity;

import app.util.PreferenceStore;

public final class UnitOffClick implements View.OnClickListener {

    public final UnitSetActivity activity;

    @Override
    public final void onClick(View view) {
        PreferenceStore preferenceStore = PreferenceStore.instance;
        preferenceStore.putValue("CURR_UNIT", 0);
        activity.refreshUnitUi();
    }

    public UnitOffClick(final UnitSetActivity activity) {
        this.activity = activity;
    }
}
