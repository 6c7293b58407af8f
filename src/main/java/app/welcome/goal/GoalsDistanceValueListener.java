/*
 * Turns the selected distance-wheel label into the fragment's distanceValue. It takes the label at
 * the chosen index and parses it as a float; when CURR_UNIT is 1 it divides by 0.6213712 to get
 * km.
 */
package app.welcome.goal;

import com.dradanor.orunningplus.function.welcome.goal.GoalsDistanceFragment;
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener;

import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GoalsDistanceValueListener implements OnItemSelectedListener {
    public final GoalsDistanceFragment fragment;
    public final List items;

    public GoalsDistanceValueListener(GoalsDistanceFragment goalsDistanceFragment, List list) {
        this.fragment = goalsDistanceFragment;
        this.items = list;
    }

    @Override
    public final void onItemSelected(int index) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(items, "$mOptionsItems1");
        // index must lie within items, so the list has to hold the labels of the wheel this
        // listener is attached to.
        String text = (String) items.get(index);
        Float value = null;
        if (text != null) {
            // Throws NumberFormatException for a label that is not a number.
            value = Float.valueOf(Float.parseFloat(text));
        }
        // Fails on a null label. Example for the step below: "5.0" with CURR_UNIT 1 gives 5.0 /
        // 0.6213712 ≈ 8.047, while CURR_UNIT 0 or unset keeps 5.0.
        Intrinsics.checkNotNull(value);
        // The goal is kept in km: a mile wheel's value is turned into km.
        fragment.distanceValue = PreferenceStore.instance.getInt("CURR_UNIT", 0) == 1
                ? value.floatValue() / 0.6213712f : value.floatValue();
    }
}
