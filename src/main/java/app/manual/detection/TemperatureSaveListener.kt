/*
 * Dialog button handler: OK saves activity.lastTemperature through HealthDataStore.saveCurrentTemp
 * and then dismisses, while Cancel only dismisses. The value is saved as read, with no check and
 * no reset afterwards.
 */
package app.manual.detection

import app.device.sync.HealthDataStore
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity
import com.dradanor.orunningplus.view.CommonDialog

class TemperatureSaveListener(private val activity: ManualDetectionActivity, private val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
        override fun onCancelClick() = dialog.dismiss()

        override fun onOkClick() {
           HealthDataStore.saveCurrentTemp(activity.lastTemperature)
            dialog.dismiss()
        }
    }
