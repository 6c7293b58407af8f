/*
 * Confirm handler in MassiveDialFragment for a TUiTheme row. OK closes confirmDialog if present,
 * sets sendingFlag, and shows and animates the row's progress button and overlay. It then
 * downloads the theme's file URL through MassiveDialFragment.downloadDialFile. Cancel only closes
 * the dialog.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog
import com.evmero.protocol.model.TUiTheme

class MassiveThemeOkListener(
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
        fragment.sendingFlag = true
        fragment.downloadButton = view.findViewById(R.id.adb_start)
        fragment.placeholderView = view.findViewById(R.id.alpha_view)
        fragment.downloadButton?.visibility = View.VISIBLE
        fragment.placeholderView?.visibility = View.VISIBLE
        fragment.downloadButton?.startAnimating()
        // The row at position must be a TUiTheme, or the cast throws.
        val item = adapter.getItem(position) as TUiTheme
        MassiveDialFragment.downloadDialFile(fragment, item.getFileUrl())
    }
}
