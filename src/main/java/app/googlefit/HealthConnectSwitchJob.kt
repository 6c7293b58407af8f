/*
 * Handles one change of the sync switch by comparing the requested state with the current Health
 * Connect permissions; launch runs this on the main dispatcher. Turning on without permission
 * opens the permission screen, turning off with permission revokes every grant and hides the
 * access row, and a state that already matches does nothing.
 */
package app.googlefit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.view.View
import android.widget.RelativeLayout
import app.core.ViewIds
import app.util.AppLogger
import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity
import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity

class HealthConnectSwitchJob(
    private val isChecked: Boolean,
    private val activity: HealthConnectSettingActivity
) {
    /** Runs on the main dispatcher, one job per switch change. */
    fun launch() = CoroutineScope(Dispatchers.Main).launch { run() }

    suspend fun run() {
        val hasPermission = activity.checkPermissions()
        
        if (isChecked && !hasPermission) {
            // 开启开关时，检查权限
            activity.startTo(HealthConnectActivity::class.java)
        }
        if (!isChecked && hasPermission) {
            // 关闭开关时，取消所有授权
            AppLogger.log("取消所有授权！！！")
            // If service, client or permissionController is null, the revoke is skipped but the
            // access row below is still hidden.
            activity.service?.client?.permissionController?.revokeAllPermissions()
            activity.findViewById<RelativeLayout>(ViewIds.rl_manager_access).visibility = View.GONE
        }
    }
}
