/*
 * Shows the fragment's popup window anchored to the toolbar, looked up again on each click. The
 * view with id rv_toolbar must be a RelativeLayout.
 */
package app.today.click;

import android.view.View;
import android.widget.RelativeLayout;

import app.core.ViewIds;

import com.dradanor.orunningplus.function.main.today.TodayFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final TodayFragment todayFragment;

    public ToolbarClickListener(TodayFragment todayFragment) {
        this.todayFragment = todayFragment;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout rv_toolbar = (RelativeLayout) todayFragment._$_findCachedViewById(ViewIds.rv_toolbar);
        todayFragment.showPopupWindow(rv_toolbar);
    }
}
