/*
 * Confirm handler for sending a FitCloud store dial from a list row. OK marks the fragment as
 * sending, shows the row's progress button and overlay, and passes the item's binUrl to
 * downloadFile; cancel only closes confirmDialog.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog

class CloudDialOkListener(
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
        fragment.dialSending = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.emptyView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.emptyView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // The row at position must be a DialFitCloudBean.DataBean with a non-null binUrl, or the
        // cast or !! throws.
        val binUrl = (adapter.getItem(position) as DialFitCloudBean.DataBean).binUrl!!
        // Swap the leading "http" for "https"
        val str = if (!binUrl.startsWith("https")) {
            "https" + binUrl.subSequence(4, binUrl.length)
        } else binUrl
        fragment.downloadFile(str)
    }
}
