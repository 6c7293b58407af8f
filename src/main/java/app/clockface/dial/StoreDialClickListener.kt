/*
 * Confirm-dialog callbacks for a watch-face store row. They follow the same show-and-animate steps
 * as the other dial row listeners, then download the store item's file.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog

class StoreDialClickListener(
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
        // Both views are looked up inside the tapped row's view, so the animation runs on that
        // row.
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.placeholderView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.placeholderView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // The as? cast gives null for any other item type, and null is then passed as the file
        // instead of throwing.
        val watchFaceBean = adapter.getItem(position) as? CRPWatchFaceStoreInfo.WatchFaceBean
        MassiveDialFragment.downloadDialFile(fragment, watchFaceBean?.file)
    }
}
