package app.dial.custom

import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.view.CommonDialog

/**
 * Confirming fixes the dial id and generates the file. Cancelling only closes the dialog.
 */
class DialConfirmListener(
    private val dialog: CommonDialog,
    private val activity: CustomDialActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        // The dialog is closed before file generation starts.
        dialog.dismiss()
        // -1 means no id yet. Once stored, the id is kept, so repeated confirms reuse it. For
        // example, 1,600,000,000 s shr 4 is 100,000,000; or-ing 0x80000000 gives 2,247,483,648.
        val dialActivity = activity
        // Without an id yet, derive one from the current time with the high bit set
        dialActivity.dialId = if (dialActivity.dialId == -1L) (System.currentTimeMillis() / 1000 shr 4) or 0x80000000L else dialActivity.dialId
        val targetActivity = activity
        // Reads the id after the assignment above, so it is never -1 here.
        targetActivity.generateDialFile(targetActivity.dialId)
    }
}
