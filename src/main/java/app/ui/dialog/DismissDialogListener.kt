/*
 * Cancel only closes the dialog. OK closes it and then calls AppUtils.killApp.
 */
package app.ui.dialog

import app.util.AppUtils
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.view.CommonDialog

class DismissDialogListener(
    private val dialog: CommonDialog
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        AppUtils.killApp()
    }
}
