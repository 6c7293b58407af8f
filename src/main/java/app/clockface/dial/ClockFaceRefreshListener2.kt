package app.clockface.dial

import android.net.ConnectivityManager
import app.core.ViewIds
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Pull-to-refresh handler for ClockFaceFragment. It reloads dials only when nothing is sending, a
 * presenter exists and a network is up.
 */
class ClockFaceRefreshListener2(val fragment: ClockFaceFragment) : h.d0.a.b.d.e.f_2 {
    override fun a(refreshLayout: h.d0.a.b.d.b.f_2) {
        val clockFaceFragment = fragment
        (refreshLayout as SmartRefreshLayout).l(1000)
        // While a dial is sending, the lists stay as they are and only a toast is shown.
        if (clockFaceFragment.dialSending) {
            (clockFaceFragment.`_$_findCachedViewById`(ViewIds.srl_dial) as SmartRefreshLayout).k()
            val msg = clockFaceFragment.getString(R.string.dial_send_tip)
            clockFaceFragment.showToast(msg)
        } else if (clockFaceFragment.presenter != null) {
            AppLogger.info("mPresenter 发起请求")
            val connectivityManager =
                clockFaceFragment.mActivity.getSystemService("connectivity") as ConnectivityManager
            // activeNetwork is null with no connection, so the capabilities are null and the warn
            // branch runs.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only request dials over Wi-Fi, cellular or Ethernet
            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
                // All four lists are emptied before loadDialList, so the reload starts from
                // nothing.
                clockFaceFragment.localDials.clear()
                clockFaceFragment.kctDialItems.clear()
                clockFaceFragment.crpDialItems.clear()
                clockFaceFragment.fitCloudDialItems.clear()
                clockFaceFragment.requirePresenter().loadDialList()
            } else {
                AppLogger.warn("网络未连接 请求表盘 ")
            }
        } else {
            AppLogger.info("mPresenter 未初始化")
            // With no presenter yet, lazyLoadData is called instead of loadDialList.
            clockFaceFragment.lazyLoadData()
        }
    }
}
