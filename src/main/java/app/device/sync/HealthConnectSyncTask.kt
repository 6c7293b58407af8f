/*
 * Runnable that walks heart-rate entries in DateComparator order, where each entry is a map whose
 * "date" key holds a Date and whose "heart" key holds an Int. It stores each entry through
 * HealthDataStore and appends the accepted readings to the caller's samples list. It then posts
 * UPDATE_TYPE_HR. If samples is non-empty, it checks the remote-config status, the
 * is_open_health_connect preference and an INSTALLED provider, in that order, before starting
 * syncHeartRate as a coroutine on this thread.
 */
package app.device.sync

import androidx.health.connect.client.records.HeartRateRecord
import app.event.MessageEvent
import app.googlefit.ProviderStatus
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume

class HealthConnectSyncTask(
    private val heartRates: List<HashMap<String, Any>>,
    private val samples: MutableList<HeartRateRecord.Sample>
) : Runnable {

    override fun run() {
        heartRates.sortedWith(DateComparator()).forEach {
            val date = it["date"] as Date
            // These casts sit outside the try, so an entry without a Date or an Int throws out of
            // run.
            val heart = it["heart"] as Int

            val isSync = HealthDataStore.saveHeartRateIfNeeded(heart, date)

            val zonedDateTime: ZonedDateTime = date
                .toInstant()
                .atZone(ZoneId.systemDefault())

            // Only readings that saveHeartRateIfNeeded accepted and that are above 1 become
            // samples, so a heart value of 0 or 1 is never synced.
            if (isSync && heart > 1) {
                samples.add(
                    HeartRateRecord.Sample(
                        time = zonedDateTime.toInstant(),
                        beatsPerMinute = heart.toLong()
                    )
                )
            }
        }
        // Posted after every pass, even when no sample was added.
        EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_HR"))

        if (samples.isNotEmpty()) {
            try {
                // A non-numeric status makes toInt throw, and the catch below reports it, so no
                // write happens.
                val status = OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")
                // An empty status counts as enabled; any other value than 1 disables the sync
                if (status.isNotEmpty() && (status.toInt() != 1)) return
                val stats = OSportApplication.getHealthConnectManager()
                if (!PreferenceStore.getBoolean("is_open_health_connect", false)) return
                if (stats.providerStatus == ProviderStatus.INSTALLED) {
                    // The time range spans all sorted heartRates entries, including ones that
                    // produced no sample.
                    val frist = heartRates.sortedWith(DateComparator()).first()
                    val last = heartRates.sortedWith(DateComparator()).last()
                    val startDate = frist["date"] as Date
                    val endDate = last["date"] as Date
                    AppLogger.log("startTime -》 $startDate")
                    AppLogger.log("endTime -》 $endDate")
                    val startTime =
                        startDate.toInstant().atZone(ZoneId.systemDefault())
                    val endTime =
                        endDate.toInstant().atZone(ZoneId.systemDefault())
                    // resume runs the block on this thread. Failures inside it reach
                    // WriteHeartRateCompletion, not this catch.
                    // The write runs as a coroutine whose result is discarded.
                    suspend { syncHeartRate(stats, startTime, endTime, samples) }
                        .createCoroutine(EmptyContinuation())
                        .resume(Unit)
                }
            } catch (e: Exception) {
                AppUtils.reportThrowable("Health Connect ERROR: ", e, AppLogger)
            }

        }
    }
}
