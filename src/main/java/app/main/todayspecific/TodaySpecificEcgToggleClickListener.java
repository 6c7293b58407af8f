/*
 * Flips a shared show/hide flag for the ECG section and applies it: a true flag hides the ECG view
 * and sets the pull_hidden icon, a false flag shows it again with the drop_down icon.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.ImageView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;
import com.dradanor.orunningplus.view.ecg.EcgShowView;

import app.core.ViewIds;

import kotlin.jvm.internal.Ref;

/**
 * Toggles the ECG view.
 */
public final class TodaySpecificEcgToggleClickListener implements View.OnClickListener {

    /**
     * Mutable box shared with the code that creates the listener, so the flag survives between
     * clicks and anyone holding the same ref sees it change.
     */
    public final Ref.BooleanRef ecgChecked;
    public final TodaySpecificFragment fragment;

    public TodaySpecificEcgToggleClickListener(Ref.BooleanRef ecgChecked, TodaySpecificFragment fragment) {
        this.ecgChecked = ecgChecked;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ecgChecked.element = !ecgChecked.element;
        // Both views must exist in the layout, as the lookups are cast and used without a null
        // check.
        if (ecgChecked.element) {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.img_specific_ecg_switch))
                    .setImageResource(R.mipmap.pull_hidden);
            ((EcgShowView) fragment._$_findCachedViewById(ViewIds.lc_specific_ecg)).setVisibility(View.GONE);
        } else {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.img_specific_ecg_switch))
                    .setImageResource(R.mipmap.drop_down);
            ((EcgShowView) fragment._$_findCachedViewById(ViewIds.lc_specific_ecg)).setVisibility(View.VISIBLE);
        }
    }
}
