/*
 * Handles the two buttons of a confirmation dialog shown for an item in a theme list. Cancel only
 * dismisses the fragment's confirmDialog. OK dismisses it, marks a dial as being sent, shows and
 * animates the download button and overlay found in the item view, then downloads the file URL of
 * the theme at currentPosition. Either button throws if confirmDialog is null.
 */
package app.clockface.dial

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.ArrowDownloadButton
import com.dradanor.orunningplus.view.CommonDialog
import com.evmero.protocol.model.TUiTheme

class ClockFaceThemeDialogListener(
    private val mFragment: ClockFaceFragment,
    val view: View,
    val adapter: BaseQuickAdapter<*, *>,
    val currentPosition: Int
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        mFragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        mFragment.confirmDialog!!.dismiss()
        // Set before the views and the download start, so dialSending is already true when
        // downloadDialFile runs.
        mFragment.dialSending = true
        mFragment.downloadButton = view.findViewById<ArrowDownloadButton>(R.id.adb_start)
        mFragment.emptyView = view.findViewById(R.id.alpha_view)
        mFragment.downloadButton?.visibility = View.VISIBLE
        mFragment.emptyView?.visibility = View.VISIBLE
        mFragment.downloadButton?.startAnimating()
        // The cast requires the adapter to hold a TUiTheme at currentPosition; any other item
        // throws ClassCastException.
        val theme = adapter.getItem(currentPosition) as TUiTheme
        mFragment.downloadFile(theme.fileUrl)
    }
}
