/*
 * Handles pull-to-refresh on the list-style today screen. It updates the connection state shown,
 * schedules the refresh animation to close, and syncs the selected date from the device. It then
 * reloads that date through the fragment's presenter, creating and attaching a presenter first if
 * none exists.
 */
package app.today.click;

import com.dradanor.orunningplus.function.main.today.TodayFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.device.sync.DeviceManager2;
import app.data.realmdate.MenstruationPresenter;
import app.util.AppLogger;

public final class FragmentRefreshListener implements OnRefreshListener {
    public final TodayFragment todayFragment;

    public FragmentRefreshListener(TodayFragment todayFragment) {
        this.todayFragment = todayFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        todayFragment.showConnectState(DeviceManager2.getInstance().isConnected());
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("启用刷新方法  下拉 ");
        ((SmartRefreshLayout) refreshLayout).finishRefresh(2000);
        // Runs right after finishRefresh(2000) was only scheduled. The spinner's timing is
        // independent of this sync.
        DeviceManager2.getInstance().syncDate(todayFragment.selectedDate);
        logger.log("初始化首页数据  下拉 ");
        if (todayFragment.mPresenter != null) {
            logger.log("初始化首页数据 setDate ");
            todayFragment.getMPresenter().showDay(todayFragment.selectedDate);
            return;
        }
        // First-refresh path: the new presenter is stored on the fragment and attached, but
        // showDay is not called here.
        todayFragment.mPresenter = new MenstruationPresenter();
        todayFragment.getMPresenter().attachView(todayFragment);
    }
}
