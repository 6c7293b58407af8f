/*
 * Shows the fragment's popup window anchored to the toolbar layout when tapped.
 */
package app.main.todayspecific;

import android.view.View;
import android.widget.RelativeLayout;

import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import app.core.ViewIds;

/**
 * Shows the popup window anchored to the toolbar.
 */
public final class TodaySpecificPopupClickListener implements View.OnClickListener {

    public final TodaySpecificFragment fragment;

    public TodaySpecificPopupClickListener(TodaySpecificFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RelativeLayout toolbar = (RelativeLayout) fragment._$_findCachedViewById(ViewIds.rv_toolbar);
        // The toolbar is looked up on each click and passed as found, so a missing view reaches
        // showPopupWindow as null.
        fragment.showPopupWindow(toolbar);
    }
}
