/*
 * Dialog listener whose OK button dismisses the dialog and then launches uploadDriveData for the
 * shared DriveHelper on the IO dispatcher. Cancel only dismisses.
 */
package app.drive

import com.dradanor.orunningplus.view.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DriveSyncDialogListener(val dialog:CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        val driveHelper = DriveHelper.getInstance()
        GlobalScope.launch (Dispatchers.IO){
            uploadDriveData(driveHelper)
        }
    }

}
