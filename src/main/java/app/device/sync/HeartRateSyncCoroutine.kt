/*
 * Writes heart-rate samples to Health Connect for the given span only when the manager is present
 * and holds the heart-rate write permission. Otherwise it returns without doing anything.
 */
package app.device.sync

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import app.googlefit.HealthConnectManager
import java.time.ZonedDateTime

suspend fun syncHeartRate(
    healthConnectManager: HealthConnectManager?,
    start: ZonedDateTime,
    end: ZonedDateTime,
    samples: List<HeartRateRecord.Sample>
) {
    val hasPermission = healthConnectManager?.hasAllPermissions(
        setOf(HealthPermission.getWritePermission(HeartRateRecord::class))
    ) == true

    if (hasPermission) {
        healthConnectManager?.insertHeartRate(start, end, samples)
    }
}
