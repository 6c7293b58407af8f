/*
 * Stores 0 under "CURR_UNIT_TEMP" when tapped, then has the unit screen redraw its temperature
 * controls through refreshTempUnitUi. TempUnitOnClick writes 1 to the same key.
 */
package app.ui.unit;

import android.view.View;

import com.dradanor.orunningplus.function.unit.UnitSetActivity;

import app.util.PreferenceStore;

public final class TempUnitOffClick implements View.OnClickListener {

    public final UnitSetActivity activity;

    @Override
    public final void onClick(View view) {
        PreferenceStore preferenceStore = PreferenceStore.instance;
        preferenceStore.putValue("CURR_UNIT_TEMP", 0);
        activity.refreshTempUnitUi();
    }

    public TempUnitOffClick(final UnitSetActivity activity) {
        this.activity = activity;
    }
}
