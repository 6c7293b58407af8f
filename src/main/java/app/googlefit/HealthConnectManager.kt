/*
 * Reads and writes Health Connect records through one lazily created client and reports whether
 * the provider is present and which permissions are granted. Step writing is a read-then-write
 * pair: insertStep calls readStep for today's records from this app, then inserts a
 * midnight-to-now record when there are none and otherwise rewrites the last one in place. Sleep
 * and heart-rate calls each insert a single record. Every writer returns without writing when the
 * SDK level is above 33.
 */
package app.googlefit

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.dradanor.orunningplus.OSportApplication

import app.util.AppLogger
import app.util.AppUtils

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class HealthConnectManager(private val context: Context) {
    /**
     * Created on first use, so building the manager does not touch Health Connect until a
     * permission check or record call needs it.
     */
    val client by lazy { HealthConnectClient.getOrCreate(context) }

    /** The same client, for the writers outside this class (the weight entry). */
    val healthConnectClient: HealthConnectClient get() = client

    /**
     * Worked out once, when the manager is built; it is a var, so it stays as set until something
     * assigns it again.
     */
    var providerStatus = when {
        HealthConnectClient.isProviderAvailable(context) -> ProviderStatus.INSTALLED
        // With no provider, SDK 27 or later counts as installable (NOT_INSTALLED), while anything
        // older is NOT_SUPPORTED.
        Build.VERSION.SDK_INT >= 27 -> ProviderStatus.NOT_INSTALLED
        else -> ProviderStatus.NOT_SUPPORTED
    }

    /**
     * Only steps get a read permission here, which readStep needs; heart rate, weight and sleep
     * get write permissions only.
     */
    val requiredPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getWritePermission(StepsRecord::class),
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class),
        HealthPermission.getWritePermission(SleepSessionRecord::class)
    )

    /**
     * Apps that handle the Health Connect permissions rationale intent,
     * keyed by package name.
     */
    val installedApps: Map<String, HealthConnectAppInfo> by lazy {
        // MATCH_ALL also returns matching activities that are disabled; associate keeps the last
        // entry when one package has several activities.
        context.packageManager
            .queryIntentActivities(Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"), PackageManager.MATCH_ALL)
            .associate {
                var packageName = it.activityInfo.packageName
                var icon: Drawable? = null
                try {
                    // If this throws Resources.NotFoundException, the icon stays null and the app
                    // is still listed.
                    icon = context.packageManager.getApplicationIcon(packageName)
                } catch (_: Resources.NotFoundException) {
                }
                var label = context.packageManager.getApplicationLabel(it.activityInfo.applicationInfo).toString()
                packageName to HealthConnectAppInfo(packageName, label, icon)
            }
    }

    /**
     * Returns true for an empty set, since containsAll of nothing holds.
     */
    suspend fun hasAllPermissions(permissionSet: Set<String>): Boolean =
        client.permissionController.getGrantedPermissions().containsAll(permissionSet)

    /**
     * Gets its client through getOrCreate rather than the lazy client field.
     */
    suspend fun hasPermission(healthPermission: String): Boolean =
        HealthConnectClient.getOrCreate(context).permissionController.getGrantedPermissions()
            .contains(healthPermission)

    /** Writes today's step count, or updates this app's existing record for today. */
    suspend fun insertStep(count: Int) {
        // Steps are written only at SDK level 33 or below.
        if (Build.VERSION.SDK_INT > 33) return
        // A count of zero or less writes nothing and leaves any existing record alone.
        if (count <= 0) return
        // At 14:30 local time, startTime is 00:00 today and endTime is 14:30, so the record covers
        // the day so far.
        val zoneStartTime = ZonedDateTime.now()
        val startTime = zoneStartTime.truncatedTo(ChronoUnit.DAYS)
        val endTime = zoneStartTime

        // This read needs the read permission for steps, not only the write permission.
        val writeData = readStep()
        AppLogger.log("readStep: $writeData")
        if (writeData.isEmpty()) {
            AppLogger.log("writeStep ->>>>>>")
            client.insertRecords(
                listOf(
                    StepsRecord(
                        startTime = startTime.toInstant(),
                        startZoneOffset = startTime.offset,
                        endTime = endTime.toInstant(),
                        endZoneOffset = endTime.offset,
                        count = count.toLong(),
                    )
                )
            )
        } else {
            AppLogger.log("updateStep ->>>>>>")
            AppLogger.log("readStep: package :" + writeData.first().metadata.dataOrigin.packageName)
            // The new count replaces the stored count rather than adding to it, so callers pass
            // the day's running total.
            writeData.last().let { record ->
                AppLogger.log("uid: ${record.metadata.id}")
                // Rebuilds both times at the same instants with their fixed offsets, so the update
                // carries the same times as the insert path.
                val curstartTime = ZonedDateTime.ofInstant(startTime.toInstant(), startTime.offset ?: ZoneId.systemDefault())
                val curendTime = ZonedDateTime.ofInstant(endTime.toInstant(),  endTime.offset ?: ZoneId.systemDefault())
                // Passing the old record's metadata keeps its id, which makes Health Connect
                // replace that record rather than add a new one.
                client.updateRecords(
                    listOf(
                        StepsRecord(
                            startTime = curstartTime.toInstant(),
                            startZoneOffset = curstartTime.offset,
                            endTime = curendTime.toInstant(),
                            endZoneOffset = curendTime.offset,
                            count = count.toLong(),
                            metadata = record.metadata
                        )
                    )
                )
            }

        }

    }

    /**
     * Covers local midnight to now, keeping only records this app wrote (origin package).
     */
    suspend fun readStep(): List<StepsRecord> {
        // The window runs from local midnight to the current instant, so records that start after
        // now are not returned.
        return client.readRecords(
            ReadRecordsRequest(
                StepsRecord::class,
                timeRangeFilter = TimeRangeFilter.between(
                    ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toInstant(),
                    Instant.now()
                )
            )
        ).records.filter {
            // Steps from other apps are dropped, so insertStep only ever updates a record this app
            // wrote.
            it.metadata.dataOrigin.packageName == AppUtils.getPackageName(context)
        }

    }

    /** Writes one sleep session from [startTime] to [endTime]; a no-op above SDK 33, like the others. */
    suspend fun insertSleep(startTime: ZonedDateTime, endTime: ZonedDateTime) {
        // As with steps, nothing is written above SDK level 33.
        if (Build.VERSION.SDK_INT > 33) return
        client.insertRecords(
            listOf(
                SleepSessionRecord(
                    startTime = startTime.toInstant(),
                    startZoneOffset = startTime.offset,
                    endTime = endTime.toInstant(),
                    endZoneOffset = endTime.offset
                )
            )
        )
    }

    /**
     * Writes one heart-rate record spanning startTime to endTime that holds all the given samples,
     * returning without writing above SDK level 33.
     */
    suspend fun insertHeartRate(startTime : ZonedDateTime, endTime : ZonedDateTime, listSample : List<HeartRateRecord.Sample>) {
        if(Build.VERSION.SDK_INT > 33) return
        client.insertRecords(
            listOf(
                HeartRateRecord(
                    startTime = startTime.toInstant(),
                    startZoneOffset = startTime.offset,
                    endTime = endTime.toInstant(),
                    endZoneOffset = endTime.offset,
                    samples = listSample
                )
            )
        )
    }
}
