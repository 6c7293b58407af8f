/*
 * Listener for a one-button notice dialog: OK closes the dialog and Cancel does nothing.
 */
package app.settings.listener

import com.dradanor.orunningplus.view.CommonDialog

class DismissDialogListener(val dialog: CommonDialog): CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        dialog.dismiss()
    }

    override fun onCancelClick() {

    }
}
