/*
 * Shows the fragment's popup window, anchored to the toolbar, on each click. The toolbar view is
 * looked up again through the fragment's cached-view lookup every time.
 */
package app.main.todaycircle;

import android.view.View;
import android.widget.RelativeLayout;

import app.core.ViewIds;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

public final class CircleToolbarClickListener implements View.OnClickListener {
    public final TodayCircleFragment todayCircleFragment;

    public CircleToolbarClickListener(TodayCircleFragment todayCircleFragment) {
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the view with id rv_toolbar to be a RelativeLayout.
        RelativeLayout rv_toolbar = (RelativeLayout) todayCircleFragment._$_findCachedViewById(ViewIds.rv_toolbar);
        todayCircleFragment.showPopupWindow(rv_toolbar);
    }
}
