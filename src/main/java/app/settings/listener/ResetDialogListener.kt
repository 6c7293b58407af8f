/*
 * Confirms a device reset: OK sets the is_reset preference to true, posts a DEVICE_RESET message
 * event on the default EventBus for its subscribers, then closes the dialog.
 */
package app.settings.listener

import com.dradanor.orunningplus.view.CommonDialog

import app.core.constants.BluetoothMessageTypes
import app.event.MessageEvent
import app.util.PreferenceStore
import org.greenrobot.eventbus.EventBus

class ResetDialogListener(private val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        PreferenceStore.instance.putValue("is_reset", true)
        EventBus.getDefault().post(MessageEvent(BluetoothMessageTypes.MESSAGE_EVENT, "DEVICE_RESET"))
        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
