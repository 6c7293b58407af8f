package app.module.core.ui.dialog.ecg

import com.dradanor.orunningplus.function.main.health.HealthFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull-to-refresh on the ECG list reloads the selected day. */
class EcgRefreshListener(private val fragment: HealthFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.lazyLoadData()
    }
}
