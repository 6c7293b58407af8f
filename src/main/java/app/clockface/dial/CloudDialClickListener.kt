/*
 * Confirm-dialog callbacks for a cloud dial row. OK closes the dialog, marks the fragment as
 * sending, and shows and animates the tapped row's download button over its placeholder. It then
 * passes the item's bin URL to MassiveDialFragment.downloadDialFile.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog

class CloudDialClickListener(
    private val fragment: MassiveDialFragment,
    private val view: View,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        fragment.sendingFlag = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.placeholderView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.placeholderView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // The item at position must be a DialFitCloudBean.DataBean with a non-null binUrl, or the
        // cast or the !! throws.
        val cloudBean = adapter.getItem(position) as DialFitCloudBean.DataBean
        var downloadUrl = cloudBean.binUrl!!
        // Upgrade a plain "http" URL to "https"
        if (!downloadUrl.startsWith("https")) {
            downloadUrl = "https" + downloadUrl.subSequence(4, downloadUrl.length)
        }
        MassiveDialFragment.downloadDialFile(fragment, downloadUrl)
    }
}
