package app.fit.core.feature.main.today

import app.device.sync.DeviceManager2
import app.util.AppLogger
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull to refresh: shows the connection state, asks the watch to sync the day on screen and reloads the cards. */
class RefreshListener(private val fragment: IcTodaySpecificFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.setConnectState(DeviceManager2.getInstance().isConnected())
        AppLogger.log("启用刷新方法  下拉 ")
        (refreshLayout as SmartRefreshLayout).finishRefresh(2000)
        DeviceManager2.getInstance().syncDate(fragment.selectedDate)
        fragment.mPresenter.showDay(fragment.selectedDate)
    }
}
