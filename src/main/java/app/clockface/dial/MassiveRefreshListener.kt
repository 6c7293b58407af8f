/*
 * Chooses what a pull-to-refresh on MassiveDialFragment does from the fragment's state, after
 * scheduling the indicator to finish in 1000 ms in every case. A true sendingFlag ends the
 * srl_dial refresh at once and shows the dial_send_tip toast. A non-null presenter with a Wi-Fi,
 * cellular or Ethernet network clears the lists and calls showLoading. Otherwise lazyLoadData
 * runs. Without such a network only a warning is logged, and the lists keep their contents.
 */
package app.clockface.dial

import android.net.ConnectivityManager
import app.core.ViewIds
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh for MassiveDialFragment. It follows ClockFacePullRefreshListener but clears five
 * lists, including evmeroThemes.
 */
class MassiveRefreshListener(val fragment: MassiveDialFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val massiveDialFragment = fragment
        (refreshLayout as SmartRefreshLayout).finishRefresh(1000)
        if (massiveDialFragment.sendingFlag) {
            (massiveDialFragment.requireView().findViewById<SmartRefreshLayout>(ViewIds.srl_dial)).finishRefresh()
            val msg = massiveDialFragment.getString(R.string.dial_send_tip)
            massiveDialFragment.showToast(msg)
        } else if (massiveDialFragment.presenter != null) {
            AppLogger.info("mPresenter 发起请求")
            val connectivityManager =
                massiveDialFragment.mActivity.getSystemService("connectivity") as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only request dials over Wi-Fi, cellular or Ethernet
            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
                // The lists are emptied before showLoading, so the reload starts from nothing
                // instead of adding to the old entries.
                massiveDialFragment.localDialList.clear()
                massiveDialFragment.kctDialItems.clear()
                massiveDialFragment.crpWatchFaces.clear()
                massiveDialFragment.evmeroThemes.clear()
                massiveDialFragment.fitCloudDialList.clear()
                massiveDialFragment.requirePresenter().showLoading()
            } else {
                AppLogger.warn("网络未连接 请求表盘 ")
            }
        } else {
            // presenter is null here, so lazyLoadData runs instead of showLoading.
            AppLogger.info("mPresenter 未初始化")
            massiveDialFragment.lazyLoadData()
        }
    }
}
