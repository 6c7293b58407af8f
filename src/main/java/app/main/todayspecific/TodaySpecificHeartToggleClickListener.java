/*
 * Flips a shared flag for the heart rate chart and leaves the icon and visibility changes to the
 * fragment's toggleChart, passing it the new flag together with the switch icon and the chart.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import app.core.ViewIds;

import kotlin.jvm.internal.Ref;

/**
 * Toggles the heart rate chart.
 */
public final class TodaySpecificHeartToggleClickListener implements View.OnClickListener {

    /**
     * Mutable box shared with the caller, so the state persists across clicks.
     */
    public final Ref.BooleanRef heartChecked;
    public final TodaySpecificFragment fragment;

    public TodaySpecificHeartToggleClickListener(Ref.BooleanRef heartChecked, TodaySpecificFragment fragment) {
        this.heartChecked = heartChecked;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        heartChecked.element = !heartChecked.element;
        boolean checked = heartChecked.element;
        ImageView switchView = (ImageView) fragment._$_findCachedViewById(ViewIds.img_specific_heart_switch);
        LineChart chart = (LineChart) fragment._$_findCachedViewById(ViewIds.lc_specific_hr);
        // The views are passed as found, including null when one is absent.
        fragment.toggleChart(checked, switchView, chart);
    }
}
