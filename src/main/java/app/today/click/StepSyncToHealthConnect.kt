/*
 * Copies a step count to Health Connect only when the is_open_health_connect preference is on,
 * which it is not by default, and both read and write step permissions are granted. It takes the
 * local StepBean rows matched by DateHistoryQuery for the device address and the current time,
 * newest date first, and writes the first row's step value.
 */
package app.today.click

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import app.device.sync.DateHistoryQuery
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.StepBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import app.util.PreferenceStore
import java.util.Date

suspend fun stepSyncToHealthConnect() {

    val PERMISSIONS =
        setOf(
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getWritePermission(StepsRecord::class)
        )
    var mHcManager = OSportApplication.mAppContext.healthConnectManager
    // Computed on every call, even when the preference is off, because it runs before the if.
    val hasPermission =  mHcManager.hasAllPermissions(PERMISSIONS)
    AppLogger.logger.log("hasPermission -> $hasPermission")

    if (PreferenceStore.getBoolean("is_open_health_connect", false) && hasPermission) {
        var data = StepBean().querySorted(
            "date",
            Sort.DESCENDING,
            DateHistoryQuery(UserDataStore.getInstance().deviceInfo.bleAddress, false, Date())
        )
        // No matching rows means nothing is written.
        if (data.isNotEmpty()) {
            AppLogger.logger.log("MainActivity 同步步数到Health Connect -> ${data.first().step}")
            mHcManager.insertStep(data.first().step)
        }
    }


}
