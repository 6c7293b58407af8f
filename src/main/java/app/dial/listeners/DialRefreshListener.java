/*
 * Pull-to-refresh handler for the dial selection screen. It logs, tells the layout to end its
 * refresh animation after 1000 ms, then asks the presenter to check dial support with a callback
 * bound to the activity.
 */
package app.dial.listeners;

import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AppLogger;

public final class DialRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final DialSelectActivity activity;

    public DialRefreshListener(DialSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        AppLogger.instance.info("下拉刷新！！！！");
        ((SmartRefreshLayout) refreshLayout).finishRefresh(1000);
        // The animation ends on the timer above, not when this check returns.
        activity.getPresenter().checkDialSupport(new DialSelectRefreshCallback(activity));
    }
}
