/*
 * When the activity's data source reports that not all required permissions are held, opens the
 * Health Connect settings screen and then launches the permission request; otherwise it only logs.
 */
package app.googlefit

import android.content.ActivityNotFoundException
import android.content.Intent
import app.util.AppLogger
import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity

internal suspend fun HealthConnectActivity.requestHealthConnectPermissions(){
    val granted = healthDataSource.hasAllPermissions(requiredPermissions)
    if (!granted) {
        AppLogger.info("请求权限！！！")
        val intent = Intent()
        intent.action = "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles this action; nothing to open.
        }
        // Runs even when no app handled the settings intent, so the permission request is still
        // made.
        permissionLauncher.launch(requiredPermissions)
    }else{
        AppLogger.info("已获得所有权限！！！")
    }
}
