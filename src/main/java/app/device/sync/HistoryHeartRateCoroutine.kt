/*
 * A suspend block that writes the given heart-rate samples for the start-to-end window to Health
 * Connect, but only when heart-rate write permission is already granted; otherwise it returns
 * without writing or asking for it.
 */
package app.device.sync

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import app.googlefit.HealthConnectManager
import java.time.ZonedDateTime

internal class HistoryHeartRateCoroutine(private val healthConnectManager: HealthConnectManager, private val start: ZonedDateTime, private val endTime: ZonedDateTime, private val samples: MutableList<HeartRateRecord.Sample>) : suspend () -> Unit {

    override suspend fun invoke() {
        val setOf = setOf(HealthPermission.getWritePermission(HeartRateRecord::class))
        val hasAllPermissions = healthConnectManager.hasAllPermissions(setOf)
        if (hasAllPermissions) {
            healthConnectManager.insertHeartRate(start, endTime, samples)
        }
    }
}
