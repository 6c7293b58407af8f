/*
 * Reacts to the unit wheel on the distance-goal page. It refills the given items list with value
 * labels, installs them on the wv_one wheel, stores the selected index under CURR_UNIT and
 * reselects the wheel's current position. GoalsDistanceValueListener reads CURR_UNIT and treats
 * only 1 as miles.
 */
package app.welcome.goal;

import com.dradanor.orunningplus.function.welcome.goal.GoalsDistanceFragment;
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener;
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;

import app.core.ViewIds;
import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GoalsDistanceUnitListener implements OnItemSelectedListener {
    /**
     * Label list owned by the caller; each selection clears and refills it in place.
     */
    public final List items;
    public final GoalsDistanceFragment fragment;

    public GoalsDistanceUnitListener(List list, GoalsDistanceFragment goalsDistanceFragment) {
        this.items = list;
        this.fragment = goalsDistanceFragment;
    }

    @Override
    public final void onItemSelected(int index) {
        Intrinsics.checkNotNullParameter(items, "$mOptionsItems1");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Rebuild the wheel items for the selected unit
        items.clear();
        // Counts in tenths of a unit, so 10 gives label 1.0 and 300 gives 30.0.
        int tenths = 10;
        if (index == 0) {
            // getProgressionLastElement(10, 300, 5) is 300 because 300 - 10 is a multiple of 5,
            // which yields 59 labels: 1.0, 1.5, …, 30.0.
            int lastValue = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(10, 300, 5);
            if (10 <= lastValue) {
                while (true) {
                    items.add(String.valueOf(tenths / 10.0f));
                    // The exit test compares exactly against the last element; steps of 5 from 10
                    // land on 300.
                    if (tenths == lastValue) {
                        break;
                    }
                    tenths += 5;
                }
            }
        } else {
            // Also 300, so this branch builds the same 59 labels; any index other than 0 comes
            // here.
            int lastValue2 = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(10, 300, 5);
            if (10 <= lastValue2) {
                while (true) {
                    // Miles, the same steps: 10 gives "1.0" (mi); the value wheel stores them as km.
                    items.add(String.valueOf(tenths / 10.0f));
                    if (tenths == lastValue2) {
                        break;
                    }
                    tenths += 5;
                }
            }
        }
        ((WheelView) fragment._$_findCachedViewById(ViewIds.wv_one)).setAdapter(new ArrayWheelAdapter(items));
        // Stores the raw wheel index, then the value shown is taken in the new unit.
        PreferenceStore.instance.putValue("CURR_UNIT", index);
        // After the adapter swap the same index is selected again, and it maps to the same label
        // text in either unit.
        WheelView wheel = (WheelView) fragment._$_findCachedViewById(ViewIds.wv_one);
        wheel.selectItem(wheel.getCurrentItem());
    }
}
