/*
 * Toggles the weight line chart on the today screen. It flips a BooleanRef shared with the code
 * that built the listener, where true means collapsed. Unlike PoToggleListener, it changes only
 * the arrow icon and the chart, with no extra view.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;
import com.benda.fitpro.R;
import com.github.mikephil.charting.charts.LineChart;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WeightToggleListener implements View.OnClickListener {
    public final Ref.BooleanRef weightChecked;
    public final TodaySpecificFragment fragment;

    public WeightToggleListener(Ref.BooleanRef checkedRef, TodaySpecificFragment todaySpecificFragment) {
        this.weightChecked = checkedRef;
        this.fragment = todaySpecificFragment;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef weight_checked = this.weightChecked;
        TodaySpecificFragment todaySpecificFragment = this.fragment;
        Intrinsics.checkNotNullParameter(weight_checked, "$weight_checked");
        Intrinsics.checkNotNullParameter(todaySpecificFragment, "this$0");
        // Example: a value of false becomes true on the first tap, so the arrow shows pull_hidden
        // and the chart is hidden; a second tap restores drop_down and shows the chart.
        boolean collapsed = !weight_checked.element;
        weight_checked.element = collapsed;
        if (collapsed) {
            ((ImageView) todaySpecificFragment._$_findCachedViewById(ViewIds.img_specific_weight_switch)).setImageResource(R.mipmap.pull_hidden);
            ((LineChart) todaySpecificFragment._$_findCachedViewById(ViewIds.lc_specific_weight)).setVisibility(View.GONE);
            // Returning here skips the expand branch below.
            return;
        }
        ((ImageView) todaySpecificFragment._$_findCachedViewById(ViewIds.img_specific_weight_switch)).setImageResource(R.mipmap.drop_down);
        ((LineChart) todaySpecificFragment._$_findCachedViewById(ViewIds.lc_specific_weight)).setVisibility(View.VISIBLE);
    }
}
