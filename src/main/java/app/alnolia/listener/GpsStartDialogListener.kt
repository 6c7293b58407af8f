/*
 * On OK, marks the GpsSportActivity run as ended, saves it, sends sport status 1 through the
 * device manager and dismisses the dialog; Cancel cancels the dialog instead.
 */
package app.alnolia.listener

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity
import com.dradanor.orunningplus.view.CommonDialog
import app.device.sync.DeviceManager2

class GpsStartDialogListener(private val dialog: CommonDialog, private val activity: GpsSportActivity) : CommonDialog.OnClickBottomListener {

    override fun onOkClick() {
        activity.isSportEnded = true
        activity.saveSport()
        DeviceManager2.getInstance().sendSportStatus(1)
        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.cancel()
    }
}
