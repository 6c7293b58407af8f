/*
 * Dialog listener that starts a Drive sync. Either button dismisses the dialog. OK then runs
 * startSynData for the shared DriveHelper on the IO dispatcher.
 */
package app.drive

import com.dradanor.orunningplus.view.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DriveSyncConfirmListener(val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        val driveHelper = DriveHelper.getInstance()
        // GlobalScope ties the sync to no lifecycle, so it keeps running after the dialog is gone.
        GlobalScope.launch (Dispatchers.IO){
            startSynData(driveHelper)
        }
    }

}
