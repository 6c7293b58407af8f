package app.clockface.dial

import android.view.View
import app.device.sync.DeviceManager2
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment

/**
 * A KCT/FunDo watch's dial tapped in the dial list: unless a dial is being sent or the watch is
 * away, the shared confirm dialog asks, and MassiveDialOkListener sends the dial.
 */
class KctItemClickListener(private val fragment: MassiveDialFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.sendingFlag) {
            fragment.showToast(fragment.getString(R.string.dial_send_tip))
        } else if (!DeviceManager2.getInstance().isConnected()) {
            fragment.showToast(fragment.getString(R.string.device_state_not_conn))
        } else {
            val dialog = fragment.confirmDialog ?: return
            dialog.setBottomClickListener(MassiveDialOkListener(fragment, view, adapter, position))
            fragment.setDiologColor(dialog)
            dialog.show()
        }
    }
}
