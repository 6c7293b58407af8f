/*
 * Performs the same permission-gated Health Connect write as the history variant. When heart-rate
 * write permission is already granted, it logs and inserts the samples for the start-to-end
 * window; otherwise it does nothing.
 */
package app.device.sync

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import app.googlefit.HealthConnectManager
import app.util.AppLogger

import java.time.ZonedDateTime

internal class OplayerHeartRateCoroutine(private val healthConnectManager: HealthConnectManager, private val start: ZonedDateTime, private val endTime: ZonedDateTime, private val samples: MutableList<HeartRateRecord.Sample>) : suspend () -> Unit {

    override suspend fun invoke() {
        val setOf = setOf(HealthPermission.getWritePermission(HeartRateRecord::class))
        // Permission is only checked, never requested, so without the grant these samples are not
        // written.
        val hasAllPermissions = healthConnectManager.hasAllPermissions(setOf)
        if (hasAllPermissions) {
            AppLogger.info("保存心率到Health Connect")
            healthConnectManager.insertHeartRate(start, endTime, samples)
        }
    }
}
