/*
 * Confirms a full disconnect from a settings dialog: OK drops the device link, refreshes the
 * fragment's connection and battery display, resets the language manager, relaunches MainActivity
 * as a new task and zeroes the stored dial version, while Cancel only closes the dialog.
 */
package app.settings.listener

import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.function.main.settings.SettingsFragment
import com.dradanor.orunningplus.view.CommonDialog

import app.util.LanguageManager
import app.device.sync.DeviceManager2
import app.util.AppLogger
import app.util.PreferenceStore

class DisconnectAndResetListener(val dialog: CommonDialog, val fragment: SettingsFragment) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        AppLogger.instance.log("手动 断开连接  ")

        //主动断开连接
        DeviceManager2.getInstance().disconnect()
        fragment.refreshConnectionState()
        fragment.refreshBattery()
        LanguageManager.getInstance().reset()

        fragment.startToNewTask(MainActivity::class.java)
        // Stores 0 under the dial version key, so no earlier value carries over.
        PreferenceStore.instance.putValue("oplayer_device_dial_version", 0)

        dialog.dismiss()
    }
}
