/*
 * Confirm handler for a custom clock dial row. OK closes confirmDialog, puts the fragment into its
 * sending state, starts the row's progress animation and hands the CustomClockDialItem straight to
 * DeviceManager2 instead of downloading a file; cancel only closes the dialog.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valbelia.bluetooth.bean.CustomClockDialItem
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog
import app.device.sync.DeviceManager2

class CustomClockOkListener(
    val fragment: ClockFaceFragment,
    val view: View,
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        // dialSending is set first, so ClockFacePullRefreshListener blocks refreshes during the send.
        fragment.dialSending = true
        // The button and overlay are found in the clicked row's view and stored on the fragment,
        // replacing any stored by an earlier send.
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.emptyView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.emptyView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        val item = adapter.getItem(position) as CustomClockDialItem
        DeviceManager2.getInstance().sendCustomClockDial(item)
    }
}
