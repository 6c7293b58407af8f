/*
 * After a 500 ms delay, sets the sync switch and access-row visibility from the current permission
 * state, and only then attaches the change listener, so this run's own isChecked update does not
 * reach that new listener.
 */
package app.googlefit

import android.view.View
import android.widget.RelativeLayout
import app.core.ViewIds
import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity
import com.suke.widget.SwitchButton
import kotlinx.coroutines.delay

class SwitchInitJob(private val activity: HealthConnectSettingActivity) {
    suspend fun run() {
        delay(500)
        
        try {
            val hasPermission = activity.checkPermissions()
            val sbSwitch = activity.findViewById<SwitchButton>(ViewIds.sb_sync)
            
            // 更新开关状态
            sbSwitch.isChecked = hasPermission
            
            activity.findViewById<RelativeLayout>(ViewIds.rl_manager_access).visibility = if (hasPermission) View.VISIBLE else View.GONE
            // 设置开关状态变化监听器
            sbSwitch.setOnCheckedChangeListener(HealthConnectSwitchListener(activity))
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
