/*
 * Flips a shared show/hide flag for the blood pressure section and applies it: a true flag hides
 * the view and sets the pull_hidden icon, a false flag shows it again with the drop_down icon.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.ImageView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;
import com.dradanor.orunningplus.view.HomePageBPVIew;

import app.core.ViewIds;

import kotlin.jvm.internal.Ref;

/**
 * Toggles the blood pressure view.
 */
public final class TodaySpecificBpToggleClickListener implements View.OnClickListener {

    /**
     * Mutable box shared with the code that creates the listener, so the flag survives between
     * clicks and anyone holding the same ref sees it change.
     */
    public final Ref.BooleanRef bpChecked;
    public final TodaySpecificFragment fragment;

    public TodaySpecificBpToggleClickListener(Ref.BooleanRef bpChecked, TodaySpecificFragment fragment) {
        this.bpChecked = bpChecked;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        bpChecked.element = !bpChecked.element;
        // Both views must exist in the layout, as the lookups are cast and used without a null
        // check.
        if (bpChecked.element) {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.img_specific_bp_switch))
                    .setImageResource(R.mipmap.pull_hidden);
            ((HomePageBPVIew) fragment._$_findCachedViewById(ViewIds.av_specific_bp)).setVisibility(View.GONE);
        } else {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.img_specific_bp_switch))
                    .setImageResource(R.mipmap.drop_down);
            ((HomePageBPVIew) fragment._$_findCachedViewById(ViewIds.av_specific_bp)).setVisibility(View.VISIBLE);
        }
    }
}
