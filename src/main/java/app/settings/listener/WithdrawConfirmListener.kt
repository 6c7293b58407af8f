package app.settings.listener

import com.dradanor.orunningplus.function.main.settings.SettingsFragment
import com.dradanor.orunningplus.view.CommonDialog

/**
 * The withdraw dialog's buttons: OK wipes the stored data ([clean]) and goes back to the welcome
 * screen; cancel only closes the dialog.
 */
class WithdrawConfirmListener(
    val dialog: CommonDialog,
    val fragment: SettingsFragment,
    val clean: () -> Unit,
) : CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        clean()
        dialog.dismiss()
        fragment.navigateToWelcome()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
