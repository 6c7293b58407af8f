/*
 * Takes heart-rate history batches from an RxJava stream and writes them to two places. Each
 * nonzero reading goes through HealthDataStore.saveHeartRateIfNeeded, and the readings it accepts
 * with values above 1 are collected as Health Connect samples. onNext sorts the batch, walks it
 * once building samples, then takes the sorted list's first and last entries as the span of the
 * record. That record is written by starting HistoryHeartRateCoroutine, but only when remote
 * config, the user's preference, the provider status and a nonempty sample list all allow it. The
 * other three callbacks only log.
 */
package app.device.sync

import androidx.health.connect.client.records.HeartRateRecord
import app.googlefit.ProviderStatus
import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.date.DateUtil
import com.dradanor.orunningplus.OSportApplication
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume

/**
 * 历史心率监听
 */
class HeartRateHistoryObserver : Observer<Array<Any>> {
    override fun onSubscribe(d: Disposable) {
        AppLogger.instance.log("历史心率同步开始")
    }

    override fun onError(e: Throwable) {
        AppLogger.instance.log("历史心率同步错误  $e")
    }

    override fun onComplete() {
        AppLogger.instance.log("历史心率数据同步完成")
    }

    /**
     * anys[0] must be a List; its element type is not checked by this cast, so a non-map element
     * fails later at the field reads.
     */
    override fun onNext(anys: Array<Any>) {
        AppLogger.instance.log("历史心率数据解析 $anys")
        val heartRateList = anys[0] as List<HashMap<String, Any>>
        val samples = arrayListOf<HeartRateRecord.Sample>()
        // 按时间排序数据
        Collections.sort(heartRateList, DateTimeComparator())
        // 保存有效的心率数据
        for (stringObjectMap in heartRateList) {
            // Each key must hold an Int; a missing key or another type makes the cast throw, which
            // ends onNext before any later reading is handled.
            val year: Int = stringObjectMap["year"] as Int
            val month: Int = stringObjectMap["month"] as Int
            val date: Int = stringObjectMap["day"] as Int
            val hour: Int = stringObjectMap["hour"] as Int
            val min: Int = stringObjectMap["minute"] as Int
            val sec: Int = stringObjectMap["second"] as Int
            val heartRate: Int = stringObjectMap["heart"] as Int
            // The fields arrive unpadded, so the lenient y-M-d H:m:s pattern accepts values such
            // as minute 5 and second 0; the formatted string is then parsed again just below.
            val timeString = DateUtils2.instance
                .let { it.formatDateTime(it.parseDate("$year-$month-$date $hour:$min:$sec", "y-M-d H:m:s")) }

            // Zero readings are skipped entirely, but they still count toward the span taken from
            // the first and last records below.
            if (heartRate != 0) {
                val dateTime: Date = DateUtil.parse2(timeString, "yyyy-MM-dd HH:mm:ss")

                // A reading becomes a sample only when saveHeartRateIfNeeded returns true and the
                // value is above 1; a value of 1 still reaches the store call.
                val saveToDatabase: Boolean = HealthDataStore.saveHeartRateIfNeeded(heartRate, dateTime)
                val zoneId = ZoneId.systemDefault()

                // The zone only frames the Date; instant.toInstant() gives back the same moment,
                // so the sample time does not depend on the device zone.
                val instant: ZonedDateTime = dateTime.toInstant().atZone(zoneId)

                if (saveToDatabase && heartRate > 1) {
                    // 收集Health Connect心率样本
                    samples.add(
                        HeartRateRecord.Sample(instant.toInstant(), heartRate.toLong())
                    )
                }
            }
        }
        // An empty list has no readings to record, so there is nothing more to do.
        if (heartRateList.isEmpty()) return
        // Both ends come from the sorted list rather than from samples, so the span can be wider
        // than the samples it carries.
        val firstTimeRecord: Map<String, Any> = heartRateList.first()
        val lastTimeRecord: Map<String, Any> = heartRateList.last()

        // Calendar months are zero-based, so month 3 is set as 2. Milliseconds are cleared, so
        // 10:00:00 stays 10:00:00.000.
        Calendar.getInstance().apply {
            set(Calendar.MILLISECOND, 0)
            // One Calendar is reused: startDate is read through time before the second set
            // overwrites the fields, and time returns a new Date on each call.
            val firstTimeYear: Int = firstTimeRecord["year"] as Int
            val firstTimeMonth: Int = firstTimeRecord["month"] as Int
            val firstTimeDate: Int = firstTimeRecord["day"] as Int
            val firstTimeHour: Int = firstTimeRecord["hour"] as Int
            val firstTimeMin: Int = firstTimeRecord["minute"] as Int
            val firstTimeSec: Int = firstTimeRecord["second"] as Int
            set(
                firstTimeYear,
                firstTimeMonth - 1,
                firstTimeDate,
                firstTimeHour,
                firstTimeMin,
                firstTimeSec
            )
            val startDate: Date = time

            val lastTimeYear: Int = lastTimeRecord["year"] as Int
            val lastTimeMonth: Int = lastTimeRecord["month"] as Int
            val lastTimeDate: Int = lastTimeRecord["day"] as Int
            val lastTimeHour: Int = lastTimeRecord["hour"] as Int
            val lastTimeMin: Int = lastTimeRecord["minute"] as Int
            val lastTimeSec: Int = lastTimeRecord["second"] as Int
            set(lastTimeYear, lastTimeMonth - 1, lastTimeDate, lastTimeHour, lastTimeMin, lastTimeSec)
            val endDate: Date = time

            try {
                // Only a nonempty value other than 1 returns here, a non-local return out of
                // onNext through the inline apply; a non-integer value throws
                // NumberFormatException, which the catch logs.
                val healthconnect_open = OSportApplication.firebaseRemoteConfig.getString("healthconnect_status")
                if (healthconnect_open.isNotEmpty() && healthconnect_open.toInt()!=1){
                    return
                }
                val healthConnectManager = OSportApplication.instance.healthConnectManager
                val is_open_health_connect = PreferenceStore.instance.getBoolean("is_open_health_connect",false)
                // All three must hold: the user preference (default false), an installed provider
                // and at least one sample.
                if (is_open_health_connect && healthConnectManager.providerStatus == ProviderStatus.INSTALLED && samples.isNotEmpty() ) {
                    val zoneId = ZoneId.systemDefault()
                    val startTime = startDate.toInstant().atZone(zoneId)
                    val endTime = endDate.toInstant().atZone(zoneId)
                    val testRecorderFunction = HistoryHeartRateCoroutine(
                        healthConnectManager,
                    startTime,
                    endTime,
                    samples
                    )
                    // The body runs on this thread up to its first suspension; its failures go to
                    // EmptyContinuation, not to the catch below.
                    testRecorderFunction.createCoroutine(EmptyContinuation()).resume(Unit)
                }
            } catch (e: Exception) {
                // Only logged; the store calls made in the loop above are not undone here.
                AppLogger.instance.log("Health Connect ERROR: $e")
            }
        }

    }
}
