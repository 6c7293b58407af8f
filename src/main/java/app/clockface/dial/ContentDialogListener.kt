/*
 * Dialog button handler: cancel only closes the dialog, while OK passes mContent to DeviceManager2
 * as the dial path, then closes it.
 */
package app.clockface.dial

import com.dradanor.orunningplus.view.CommonDialog

import app.device.sync.DeviceManager2

class ContentDialogListener(private val mDialog: CommonDialog, val mContent: String) :
    CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        mDialog.dismiss()
    }

    override fun onOkClick() {
        DeviceManager2.instance.setDialPath(mContent)
        mDialog.dismiss()
    }
}
