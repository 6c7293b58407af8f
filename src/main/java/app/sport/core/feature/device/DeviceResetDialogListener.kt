package app.sport.core.feature.device

import app.sport.core.constant.BluetoothMessageTypes
import app.event.MessageEvent
import com.dradanor.orunningplus.view.CommonDialog
import s.a.a.c_2

class DeviceResetDialogListener(val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    /**
     * OK hands a GENERAL MessageEvent carrying DEVICE_RESET to c_2 before dismissing. Cancel only
     * dismisses.
     */
    override fun onOkClick() {
        c_2.b().g(MessageEvent(BluetoothMessageTypes.GENERAL,
            "DEVICE_RESET"))
        dialog.dismiss()
    }
}
