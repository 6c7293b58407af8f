/*
 * Two-button callbacks. Cancel only dismisses the dialog. OK first calls the activity's
 * gotoSettingIgnoringBatteryOptimizations and then dismisses.
 */
package app.ui.dialog

import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.view.CommonDialog

class BatteryOptimizationDialogListener(
    private val dialog: CommonDialog,
    private val activity: MainActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        activity.gotoSettingIgnoringBatteryOptimizations()
        dialog.dismiss()
    }
}
