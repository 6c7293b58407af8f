/*
 * Dialog button handler: OK passes the activity's lastHeartRate to HealthDataStore.saveHeartRate
 * and then dismisses, while Cancel only dismisses. The value is saved as read, with no range check
 * and no reset.
 */
package app.manual.detection

import app.device.sync.HealthDataStore
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity
import com.dradanor.orunningplus.view.CommonDialog

class HeartRateSaveListener(private val activity: ManualDetectionActivity, private val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() = dialog.dismiss()

    override fun onOkClick() {
        HealthDataStore.saveHeartRate(activity.lastHeartRate)
        dialog.dismiss()
    }
}
