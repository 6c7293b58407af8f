/*
 * Handles the disconnect confirm dialog: OK disconnects the device through DeviceManager2, then
 * has the fragment redraw its connection state and battery before closing the dialog, while Cancel
 * just closes it.
 */
package app.settings.listener

import com.dradanor.orunningplus.function.main.settings.SettingsFragment
import com.dradanor.orunningplus.view.CommonDialog

import app.device.sync.DeviceManager2
import app.util.AppLogger

class DisconnectDialogListener(val dialog: CommonDialog, val fragment: SettingsFragment): CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        AppLogger.instance.log("手动 断开连接  ")

        //主动断开连接
        DeviceManager2.getInstance().disconnect()
        fragment.refreshConnectionState()
        fragment.refreshBattery()

        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
