/*
 * Turns a CRP sleep report into stored sleep segments and a nightly summary. Each detail entry
 * becomes one sub-segment on the sleep day derived from the current time, with its minute of day
 * turned into an HH:mm time. The light, restful and awake totals are then saved and synced
 * together. History callbacks are only logged.
 */
package app.device.sync

import app.util.AppLogger
import app.util.DateUtils2
import com.crrepa.ble.conn.bean.CRPSleepInfo
import com.crrepa.ble.conn.listener.CRPSleepChangeListener
import com.crrepa.ble.conn.type.CRPHistoryDay

import java.util.Date

class SleepChangeListener : CRPSleepChangeListener {
        override fun onHistorySleepChange(day: CRPHistoryDay?, info: CRPSleepInfo?) {

            AppLogger.logger.info("onPastSleepChange  $day  $info")
        }

        override fun onSleepChange(info: CRPSleepInfo) {
            val initDate = Date()
            // Every segment of the report, and the totals, use this one date.
            val oldDate = DateUtils2.instance.toSleepDay(initDate)

            info.details?.apply {

                for (sleepDetailInfo in this) {
                    // Types 0, 1 and 2 pass through unchanged; any other value is stored as 1.
                    val type = when (sleepDetailInfo.type) {
                        0 -> {
                            0
                        }
                        1 -> {
                            1

                        }
                        2 -> {
                            2

                        }
                        else -> {
                            1

                        }

                    }


                    val startDateStr = DateUtils2.instance.formatDate(oldDate, "yyyy-MM-dd")
                    AppLogger.logger.info("归类 ${info.details.indexOf(sleepDetailInfo)}  ${info.details.size - 1}")

                    // The last segment is placed at its end time and every other segment at its
                    // start time. Example: a last entry with endTime 420 is stored at minute 420
                    // of the sleep day, with its totalTime as the length.
                    if (info.details.indexOf(sleepDetailInfo) == info.details.size - 1) {
                        val startTimeStr = DateUtils2.instance.minutesToTime(sleepDetailInfo.endTime)
                        DateUtils2.instance.parseDate("$startDateStr $startTimeStr", "yyyy-MM-dd HH:mm")
                                .apply {
                                    HealthDataStore
                                            .saveSleepSubSegment(this, type, sleepDetailInfo.totalTime)
                                    AppLogger.logger.info("魔样睡眠细节 last ${sleepDetailInfo.endTime} $startTimeStr  $this  $type  ${sleepDetailInfo.totalTime} ${sleepDetailInfo.type}")
                                }

                    } else {
                        val startTimeStr = DateUtils2.instance.minutesToTime(sleepDetailInfo.startTime)
                        DateUtils2.instance.parseDate("$startDateStr $startTimeStr", "yyyy-MM-dd HH:mm")
                                .apply {
                                    HealthDataStore
                                            .saveSleepSubSegment(this, type, sleepDetailInfo.totalTime)
                                    AppLogger.logger.info("魔样睡眠细节  ${sleepDetailInfo.endTime} $startTimeStr  $this  $type  ${sleepDetailInfo.totalTime} ${sleepDetailInfo.type}")

                                }

                    }
                }

            }
            // Runs after the loop, and also when details is null, so the totals are saved even
            // without segments.
            HealthDataStore
                    .saveSleepAndSync(oldDate, info.lightTime, info.restfulTime, info.soberTime)
            AppLogger.logger.info("mSleepChangeListener: lightTime " + info.lightTime)
            AppLogger.logger.info("mSleepChangeListener: restfulTime " + info.restfulTime)
            AppLogger.logger.info("mSleepChangeListener: awakeTime " + info.soberTime)
        }

    }
