/*
 * Writes the weight from the add-weight screen to Health Connect as a WeightRecord. The record
 * carries the current time and zone offset, and is written only after write permission is
 * confirmed.
 */
package app.health

import android.os.Build
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import app.googlefit.HealthConnectManager
import app.util.AppLogger
import com.dradanor.orunningplus.function.weight.WeightAddActivity
import java.time.ZonedDateTime

suspend fun writeWeight(
    healthConnectManager: HealthConnectManager,
    activity: WeightAddActivity
) {
    // Check if all permissions already granted
    if (!healthConnectManager.hasAllPermissions(setOf(HealthPermission.getWritePermission(WeightRecord::class)))) {
        AppLogger.error("Health Connect 缺少写入体重权限")
        // Without permission the function only logs and returns, and it requests nothing.
        return
    }
    val time = ZonedDateTime.now()
    // 写入体重记录
    val weight = activity.weight
    // The record is inserted only on SDK levels up to TIRAMISU. Above that, this branch does
    // nothing.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
    } else {
        val client = healthConnectManager.healthConnectClient
        // The weight is read as kilograms, so 72.5 becomes Mass.kilograms(72.5).
        val mass = Mass.kilograms(weight.toDouble())
        client.insertRecords(listOf(WeightRecord(time.toInstant(), time.offset, mass)))
    }
}
