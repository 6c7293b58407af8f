package app.sport.core.feature.device

import app.core.constants.BluetoothMessageTypes
import app.event.MessageEvent
import com.dradanor.orunningplus.view.CommonDialog
import org.greenrobot.eventbus.EventBus

class DeviceResetDialogListener(val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    /**
     * OK hands a GENERAL MessageEvent carrying DEVICE_RESET to EventBus before dismissing. Cancel only
     * dismisses.
     */
    override fun onOkClick() {
        EventBus.getDefault().post(MessageEvent(BluetoothMessageTypes.GENERAL,
            "DEVICE_RESET"))
        dialog.dismiss()
    }
}
