/*
 * Confirm handler for a dial row whose file path is already known. OK closes confirmDialog, stores
 * position as selectedPosition, marks the fragment as sending, animates the row's progress button
 * and passes the row's filePath to downloadFile; cancel only closes the dialog.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.DialBean
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog
import app.util.AppLogger

class LocalDialItemOkListener(
    val fragment: ClockFaceFragment,
    val position: Int,
    val view: View,
    val adapter: BaseQuickAdapter<*, *>
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        fragment.selectedPosition = position
        fragment.dialSending = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.emptyView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.emptyView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // selectedPosition was just set to position, so this reads the clicked row.
        val row = adapter.data[fragment.selectedPosition]
        AppLogger.info("推送表盘  $row")
        var filePath: String? = null
        if (row is DialBean.DataBean) {
            filePath = row.filePath
        }
        if (row is LocalDialBean) {
            filePath = row.filePath
        }
        // A row of any other type leaves filePath null, and downloadFile then receives null.
        fragment.downloadFile(filePath)
    }
}
