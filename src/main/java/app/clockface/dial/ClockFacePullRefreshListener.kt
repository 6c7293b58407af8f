/*
 * Handles pull-to-refresh on ClockFaceFragment's dial list by choosing one of three paths from the
 * fragment's state. A send in progress ends the refresh and shows a toast. A present presenter
 * with a usable network clears the dial lists and reloads. With no presenter, lazyLoadData runs.
 * The indicator is first scheduled to finish after 1000 ms, so it closes even when no request
 * starts.
 */
package app.clockface.dial

import android.net.ConnectivityManager
import app.core.ViewIds
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ClockFacePullRefreshListener(val fragment: ClockFaceFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val clockFaceFragment = fragment
        (refreshLayout as SmartRefreshLayout).finishRefresh(1000)
        // dialSending is set by the dial confirm listeners; while it holds, srl_dial is finished
        // at once instead of waiting out the delay.
        if (clockFaceFragment.dialSending) {
            clockFaceFragment.requireView().findViewById<SmartRefreshLayout>(ViewIds.srl_dial).finishRefresh()
            val msg = clockFaceFragment.getString(R.string.dial_send_tip)
            clockFaceFragment.showToast(msg)
        } else if (clockFaceFragment.presenterOrNull != null) {
            AppLogger.info("mPresenter 发起请求")
            val connectivityManager =
                clockFaceFragment.mActivity.getSystemService("connectivity") as ConnectivityManager
            // A null result here leads to the warning branch, so nothing is cleared and no reload
            // starts.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only request dials over Wi-Fi, cellular or Ethernet
            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
                // All four lists are emptied before the reload (showLoading), so the reload starts from
                // nothing.
                clockFaceFragment.localDials.clear()
                clockFaceFragment.kctDialItems.clear()
                clockFaceFragment.crpDialItems.clear()
                clockFaceFragment.fitCloudDialItems.clear()
                clockFaceFragment.getPresenter().showLoading()
            } else {
                AppLogger.warn("网络未连接 请求表盘 ")
            }
        } else {
            AppLogger.info("mPresenter 未初始化")
            // With no presenter yet, lazyLoadData is called instead of showLoading.
            clockFaceFragment.lazyLoadData()
        }
    }
}
