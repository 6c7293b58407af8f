/*
 * Dialog button listener: cancel only dismisses the dialog held in the ObjectRef, while OK
 * dismisses it and also finishes the firmware update activity.
 */
package app.firmware

import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

class DfuDialogClickHandler(
    private val dialog: Ref.ObjectRef<CommonDialog>,
    private val activity: FirmwareUpdateActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.element.dismiss()
    }

    override fun onOkClick() {
        dialog.element.dismiss()
        activity.finish()
    }
}
