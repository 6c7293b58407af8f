/*
 * Prompts to resume an unfinished firmware update. OK starts FirmwareUpdateActivity with
 * IsUnfinished set to true. Both buttons clear dfuDialogShown and dismiss the dialog held in
 * dialogRef.
 */
package app.ui.dialog

import android.content.Intent
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

class UnfinishedFirmwareDialogListener(
    private val activity: MainActivity,
    private val dialogRef: Ref.ObjectRef<CommonDialog>
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        activity.dfuDialogShown = false
        // dialogRef.element is read when a button is clicked, so it must be assigned before either
        // button is pressed.
        dialogRef.element.dismiss()
    }

    override fun onOkClick() {
        val intent = Intent(activity, FirmwareUpdateActivity::class.java)
        intent.putExtra("IsUnfinished", true)
        activity.startActivity(intent)
        activity.dfuDialogShown = false
        dialogRef.element.dismiss()
    }
}
