/*
 * Asks the manager to insert sleep for the given start and end only when SleepSessionRecord write
 * permission is granted and the SDK level is at most 33.
 */
package app.device.sync

import android.os.Build
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.SleepSessionRecord
import app.googlefit.HealthConnectManager
import java.time.ZonedDateTime

suspend fun sleepSyncSuspend(healthConnectManager: HealthConnectManager, startLocalTime: ZonedDateTime, endLocalTime: ZonedDateTime) {
    val permissions = setOf(HealthPermission.getWritePermission(SleepSessionRecord::class))
    if (healthConnectManager.hasAllPermissions(permissions)) {
        // On API 34 and above nothing is written, and the caller gets no sign of it.
        if (Build.VERSION.SDK_INT <= 33) {
            // The manager writes the one SleepSessionRecord of this span.
            healthConnectManager.insertSleep(startLocalTime, endLocalTime)
        }
    }
}
