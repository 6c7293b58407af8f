package app.clockface.dial

import com.dradanor.orunningplus.view.CommonDialog
import app.device.sync.DeviceManager2

class DialSendOkListener(
    val dialog: CommonDialog,
    val text: String
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    /**
     * The send runs before dismiss, so the dialog stays open if setDialPath throws.
     */
    override fun onOkClick() {
        DeviceManager2.getInstance().setDialPath(text)
        dialog.dismiss()
    }
}
