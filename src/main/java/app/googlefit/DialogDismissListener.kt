/*
 * Closes its dialog when OK is pressed; pressing cancel leaves the dialog open.
 */
package app.googlefit

import com.dradanor.orunningplus.view.CommonDialog

class DialogDismissListener(val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        dialog.dismiss()
    }
    override fun onCancelClick() {
        // 不需要做任何操作
    }
}
