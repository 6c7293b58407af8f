/*
 * Stores 1 under "CURR_UNIT" when tapped, then has the unit screen redraw its unit controls
 * through refreshUnitUi. UnitOffClick writes 0 to the same key.
 */
package app.ui.unit;

import android.view.View;

import com.dradanor.orunningplus.function.unit.UnitSetActivity;

import app.util.PreferenceStore;

public final class UnitOnClick implements View.OnClickListener {

    public final UnitSetActivity activity;

    @Override
    public final void onClick(View view) {
        PreferenceStore preferenceStore = PreferenceStore.instance;
        preferenceStore.putValue("CURR_UNIT", 1);
        activity.refreshUnitUi();
    }

    public UnitOnClick(final UnitSetActivity activity) {
        this.activity = activity;
    }
}
