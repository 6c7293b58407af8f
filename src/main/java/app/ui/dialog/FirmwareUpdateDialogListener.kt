/*
 * Handles the new-firmware prompt. OK opens FirmwareUpdateActivity and posts the version as a
 * sticky event. Both buttons dismiss the activity's firmwareDialog and set it to null.
 */
package app.ui.dialog

import com.dradanor.orunningplus.bean.FirmVersionBean
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.CommonDialog
import org.greenrobot.eventbus.EventBus
import app.event.MessageEvent

class FirmwareUpdateDialogListener(
    private val activity: MainActivity,
    private val firmVersion: FirmVersionBean
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        activity.firmwareDialog?.dismiss()
        activity.firmwareDialog = null
    }

    override fun onOkClick() {
        activity.startTo(FirmwareUpdateActivity::class.java)
        // A sticky post stays in EventBus after delivery, so the new activity still receives the
        // version if it subscribes after this call.
        EventBus.getDefault().postSticky(
            MessageEvent(
                "FIRMWARE_NEW_VERSION_AVAILABLE_DATA",
                firmVersion
            )
        )
        activity.firmwareDialog?.dismiss()
        activity.firmwareDialog = null
    }
}
