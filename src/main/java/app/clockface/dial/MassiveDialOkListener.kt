/*
 * Confirm handler in MassiveDialFragment for a custom clock dial row. It follows the same steps as
 * CustomClockOkListener, using sendingFlag and placeholderView in place of dialSending and
 * emptyView. confirmDialog is reached with a safe call, so a null dialog is skipped instead of
 * throwing.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valbelia.bluetooth.bean.CustomClockDialItem
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog
import app.device.sync.DeviceManager2

class MassiveDialOkListener(
    val fragment: MassiveDialFragment,
    val view: View,
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        fragment.confirmDialog?.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog?.dismiss()
        // MassiveRefreshListener checks sendingFlag to refuse refreshes during the send.
        fragment.sendingFlag = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.placeholderView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.placeholderView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        val item = adapter.getItem(position) as CustomClockDialItem
        DeviceManager2.getInstance().sendCustomClockDial(item)
    }
}
