/*
 * Toggles the bc_specific_bo chart section of the today screen. The state lives in a BooleanRef
 * shared with the code that built the listener, so both see the same value, and true means
 * collapsed. The arrow icon, the chart and the v_bo view always change together.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;
import com.benda.fitpro.R;
import com.github.mikephil.charting.charts.BarChart;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PoToggleListener implements View.OnClickListener {
    public final Ref.BooleanRef poChecked;
    public final TodaySpecificFragment fragment;

    public PoToggleListener(Ref.BooleanRef checkedRef, TodaySpecificFragment todaySpecificFragment) {
        this.poChecked = checkedRef;
        this.fragment = todaySpecificFragment;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef po_checked = this.poChecked;
        TodaySpecificFragment todaySpecificFragment = this.fragment;
        Intrinsics.checkNotNullParameter(po_checked, "$po_checked");
        Intrinsics.checkNotNullParameter(todaySpecificFragment, "this$0");
        // Example: a value of false on the first tap becomes true, so the arrow switches to
        // pull_hidden and both the chart and v_bo are hidden; the next tap reverses this.
        boolean collapsed = !po_checked.element;
        po_checked.element = collapsed;
        // These lookups are checked, so a missing view throws with its name before any visibility
        // changes.
        ImageView img_specific_po_switch = (ImageView) todaySpecificFragment._$_findCachedViewById(ViewIds.img_specific_po_switch);
        Intrinsics.checkNotNullExpressionValue(img_specific_po_switch, "img_specific_po_switch");
        BarChart bc_specific_bo = (BarChart) todaySpecificFragment._$_findCachedViewById(ViewIds.bc_specific_bo);
        Intrinsics.checkNotNullExpressionValue(bc_specific_bo, "bc_specific_bo");
        if (collapsed) {
            img_specific_po_switch.setImageResource(R.mipmap.pull_hidden);
            bc_specific_bo.setVisibility(View.GONE);
            todaySpecificFragment._$_findCachedViewById(ViewIds.v_bo).setVisibility(View.GONE);
            // Returning here skips the expand branch below.
            return;
        }
        img_specific_po_switch.setImageResource(R.mipmap.drop_down);
        bc_specific_bo.setVisibility(View.VISIBLE);
        todaySpecificFragment._$_findCachedViewById(ViewIds.v_bo).setVisibility(View.VISIBLE);
    }
}
