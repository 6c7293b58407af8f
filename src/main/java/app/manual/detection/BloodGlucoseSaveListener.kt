/*
 * Dialog button handler that stores the activity's last blood-glucose reading with the BLE address
 * and a timestamp split into year, month, day, hour, minute and second, then notifies listeners.
 * Cancel only dismisses. OK saves only a positive reading, always dismisses, and resets
 * lastGlucose to 0 so the same value is not stored twice.
 */
package app.manual.detection

import app.util.AppUtils
import app.util.DateUtils2
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus
import java.util.Date

class BloodGlucoseSaveListener(private val activity: ManualDetectionActivity, private val dialog: CommonDialog) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() = dialog.dismiss()

    override fun onOkClick() {
        val glucoseBeub = activity.lastGlucose
        val bleAddress = AppUtils.getBleAddress2()
        // A single Date feeds every field, so all the parts describe the same instant.
        val currentDate = Date()
        val year = DateUtils2.DateFormatter.getYear(currentDate)
        val month = DateUtils2.DateFormatter.getMonth(currentDate)
        val hours = DateUtils2.DateFormatter.getHour(currentDate)
        val min = DateUtils2.DateFormatter.getMinute(currentDate)
        val secs = DateUtils2.DateFormatter.getSecond(currentDate)
        val day = DateUtils2.DateFormatter.getDay(currentDate)
        // 存血糖数据库
        if (glucoseBeub > 0) {
            val bloodGlucoseInfo = BloodGlucoseBean(bleAddress, glucoseBeub, currentDate, false, year, month, day, hours, min, secs)
            bloodGlucoseInfo.save()

            // The update message goes out only after the record is saved.
            AppUtils.postMessage("update_type_bloodglucose" ,EventBus.getDefault())
        }

        dialog.dismiss()
        activity.lastGlucose = 0.0f
    }

}
