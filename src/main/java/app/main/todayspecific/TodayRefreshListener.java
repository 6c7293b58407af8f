/*
 * Handles pull-to-refresh on the today screen. It updates the connection state, schedules the
 * header to close, asks the device manager to sync the selected date, and then prepares the
 * presenter. On the first refresh the presenter is created and attached; after that, the existing
 * presenter is asked to show the selected day.
 */
package app.main.todayspecific;

import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.data.realmdate.MenstruationPresenter;
import app.device.sync.DeviceManager2;
import app.util.AppLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class TodayRefreshListener implements OnRefreshListener {
    public final TodaySpecificFragment fragment;

    public TodayRefreshListener(TodaySpecificFragment todaySpecificFragment) {
        this.fragment = todaySpecificFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        TodaySpecificFragment todaySpecificFragment = this.fragment;
        todaySpecificFragment.setConnectState(DeviceManager2.getInstance().isConnected());
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("启用刷新方法  下拉 ");
        ((SmartRefreshLayout) refreshLayout).finishRefresh(2000);
        DeviceManager2.getInstance().syncDate(todaySpecificFragment.selectedDate);
        logger.log("初始化首页数据  下拉 ");
        // The first refresh only creates and attaches the presenter; showDay is not called in that
        // branch.
        if (todaySpecificFragment.presenter == null) {
            MenstruationPresenter menstruationPresenter = new MenstruationPresenter();
            todaySpecificFragment.presenter = menstruationPresenter;
            todaySpecificFragment.getPresenter().attachView(todaySpecificFragment);
            return;
        }
        logger.log("初始化首页数据 setDate ");
        todaySpecificFragment.getPresenter().showDay(todaySpecificFragment.selectedDate);
    }
}
