/*
 * Confirm handler for a CRP watch face store row. The dialog is read from dialogRef.element at
 * click time rather than from the fragment's confirmDialog. OK sets dialSending, animates the
 * row's progress button and overlay and downloads the watch face file; cancel only dismisses the
 * dialog.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

class WatchFaceOkListener(
    val dialogRef: Ref.ObjectRef<CommonDialog>,
    val fragment: ClockFaceFragment,
    val view: View,
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialogRef.element!!.dismiss()
    }

    override fun onOkClick() {
        fragment.dialSending = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.emptyView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.emptyView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        val watchFaceBean = adapter.getItem(position)
                as CRPWatchFaceStoreInfo.WatchFaceBean
        fragment.downloadFile(watchFaceBean.getFile())
        // The dialog is dismissed only after downloadFile returns, so a throw from that call
        // leaves it open.
        dialogRef.element!!.dismiss()
    }
}
