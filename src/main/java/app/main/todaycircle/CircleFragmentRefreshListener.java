/*
 * Handles pull-to-refresh on the circle-style today screen. It refreshes the connection indicator
 * from DeviceManager2 and schedules the refresh animation to end. It then asks the device manager
 * to sync the fragment's selected date and reloads that date through the fragment's presenter. It
 * reads and writes the fragment's selectedDate and mPresenter fields directly, so it depends on
 * those staying accessible.
 */
package app.main.todaycircle;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.device.sync.DeviceManager2;
import app.data.realmdate.MenstruationPresenter;
import app.util.AppLogger;

public final class CircleFragmentRefreshListener implements OnRefreshListener {
    public final TodayCircleFragment todayCircleFragment;

    public CircleFragmentRefreshListener(TodayCircleFragment todayCircleFragment) {
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        todayCircleFragment.setConnectState(DeviceManager2.getInstance().isConnected());
        AppLogger logger = AppLogger.INSTANCE;
        // finishRefresh(2000) above only schedules the spinner to close after 2000 ms. It does not
        // wait for the sync or the data reload below.
        logger.log("启用刷新方法  下拉 ");
        ((SmartRefreshLayout) refreshLayout).finishRefresh(2000);
        DeviceManager2.getInstance().syncDate(todayCircleFragment.selectedDate);
        logger.log("初始化首页数据  下拉 ");
        if (todayCircleFragment.mPresenter != null) {
            logger.log("初始化首页数据 setDate ");
            todayCircleFragment.getMPresenter().showDay(todayCircleFragment.selectedDate);
            return;
        }
        // With no presenter yet, one is created, stored on the fragment and attached to it.
        // showDay is not called on this path.
        todayCircleFragment.mPresenter = new MenstruationPresenter();
        todayCircleFragment.getMPresenter().attachView(todayCircleFragment);
    }
}
