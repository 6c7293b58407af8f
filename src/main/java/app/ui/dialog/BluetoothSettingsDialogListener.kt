/*
 * Both buttons dismiss the dialog, reset contactTipShown and call showContactDialog again. OK also
 * opens the system Bluetooth settings screen.
 */
package app.ui.dialog

import android.content.Intent
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.CommonDialog

class BluetoothSettingsDialogListener(
    private val dialog: CommonDialog,
    private val activity: MainActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
        activity.contactTipShown = false
        activity.showContactDialog()
    }

    override fun onOkClick() {
        dialog.dismiss()
        activity.contactTipShown = false
        activity.showContactDialog()
        // Launched last, so the contact dialog has already been requested when the settings screen
        // opens.
        activity.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
    }
}
