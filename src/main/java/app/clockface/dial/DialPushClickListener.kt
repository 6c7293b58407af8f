/*
 * Confirm-dialog callbacks for pushing a listed dial. OK stores the row as the fragment's
 * selectedIndex, marks the fragment as sending, and shows and animates the row's download button.
 * It then passes the row's file path to MassiveDialFragment.downloadDialFile.
 */
package app.clockface.dial

import android.view.View
import app.util.AppLogger
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.DialBean
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog

class DialPushClickListener(
    private val fragment: MassiveDialFragment,
    private val position: Int,
    private val view: View,
    private val adapter: BaseQuickAdapter<*, *>
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        fragment.selectedIndex = position
        fragment.sendingFlag = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.placeholderView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.placeholderView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // Reads through selectedIndex, which was just set to position, so it gets the same row
        // that was tapped.
        val selectedItem = adapter.data[fragment.selectedIndex]
        AppLogger.info("推送表盘  $selectedItem")
        // Only DialBean.DataBean and LocalDialBean items supply a path. Any other item type leaves
        // filePath null, and that null is passed on.
        var filePath: String? = null
        if (selectedItem is DialBean.DataBean) {
            filePath = selectedItem.filePath
        } else if (selectedItem is LocalDialBean) {
            filePath = selectedItem.filePath
        }
        MassiveDialFragment.downloadDialFile(fragment, filePath)
    }
}
