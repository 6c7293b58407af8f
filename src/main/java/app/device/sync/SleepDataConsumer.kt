/*
 * Turns one day of raw sleep data from the device into stored segments and daily totals. Indices 0
 * to 2 hold year, month and day, and index 3 holds mode-change records. The timed segments at
 * index 4 are used only when that list is empty. Each segment goes to
 * HealthDataStore.saveSleepSubSegment, and the summed lightTime, deepTime and soberTime are
 * finally stored for the day with saveSleepAndSync.
 */
package app.device.sync

import app.util.AppLogger
import app.util.DateUtils2
import app.util.date.DateUtil
import io.reactivex.functions.Consumer
import java.util.Date

object SleepDataConsumer : Consumer<Array<Any?>> {
    override fun accept(t: Array<Any?>) {

        val year: Int = t[0] as Int
        val month = t[1] as Int
        val day = t[2] as Int

        val date = DateUtils2.instance.normalizeDate("$year-$month-$day")

        var lastStopTimeStamp = Date()
        val sleepState = t[3] as List<*>

        var deepTime = 0
        var lightTime = 0
        var soberTime = 0

        // previous record: minutes since midnight and sleep mode
        var lastStopTime = 0
        var lastSleepMode = 0

        // Each record marks where a mode begins, and the minutes up to the next record are
        // credited to the earlier record's mode. A single record therefore saves nothing and
        // leaves all totals at zero.
        if (sleepState.isNotEmpty()) {

            val size = sleepState.size
            for (index in 0 until size) {

                val data = sleepState[index] as Map<*, *>

                AppLogger.getInstance().log("睡眠原始数据   $data")

                val sleepMode = data["sleepMode"] as Int
                val stopHour = data["sleepHour"] as Int
                val stopMinute = data["sleepMinute"] as Int

                var stopTime = stopHour * 60 + stopMinute
                val stopTimeStamp = DateUtil.parse2(date + " " + "$stopHour:$stopMinute", "yyyy-MM-dd HH:mm")


                if (stopTime < lastStopTime) {      // record lies past midnight
                    stopTime += 24 * 60
                }

                // Example: 23:30 in mode 1 gives 1410, then 00:10 gives 10, which is raised to
                // 1450, so 40 minutes go to lightTime.
                if (index != 0) {

                    // Mode 3 is counted and saved as mode 1.
                    if (lastSleepMode == 3) {
                        lastSleepMode = 1
                    }

                    when (lastSleepMode) {
                        0 -> soberTime += (stopTime - lastStopTime)
                        1 -> lightTime += (stopTime - lastStopTime)
                        2 -> deepTime += (stopTime - lastStopTime)
                    }

                    var subTime = stopTime - lastStopTime

                    // This adjustment applies only to the saved segment length; the totals above
                    // keep the raw difference.
                    if (subTime > 20 * 60) {
                        subTime = 24 * 60 - subTime
                    }

                    AppLogger.getInstance().log("睡眠解析数据  sleepMode $lastSleepMode  date ${DateUtils2.instance.formatDate(lastStopTimeStamp)}  subTime  $subTime ")

                    HealthDataStore.saveSleepSubSegment(lastStopTimeStamp, lastSleepMode, subTime)

                    // The last record has no successor, so it is saved with a length of zero.
                    if (index == sleepState.size - 1) {

                        AppLogger.getInstance().log("睡眠解析数据  sleepMode $sleepMode  date ${DateUtils2.instance.formatDate(stopTimeStamp)}  subTime  0 ")
                        HealthDataStore.saveSleepSubSegment(stopTimeStamp, sleepMode, 0)

                    }
                }

                lastStopTimeStamp = stopTimeStamp
                lastStopTime = stopTime
                lastSleepMode = sleepMode

            }

        } else {

            var sleepTme = t[4] as List<*>


            sleepTme.forEach {

                val item = it as HashMap<*, *>
                val sleepMode = item["mode"] as Int
                var stopTime = item["beginTime"] as Long
                var endTime = item["endTime"] as Long
                // beginTime and endTime are in seconds, and integer division drops partial
                // minutes, so 150 seconds count as 2.
                var time = (endTime - stopTime) / 60
                // Modes other than 0, 1 and 2 add to no total but are still saved as a segment.
                when (sleepMode) {
                    2 -> {
                        deepTime += time.toInt()
                    }
                    1 -> {
                        lightTime += time.toInt()
                    }
                    0 -> {
                        soberTime += time.toInt()
                    }
                }

                var dateTime = Date(stopTime * 1000)

                HealthDataStore.saveSleepSubSegment(dateTime, sleepMode, time.toInt())

            }


        }
        AppLogger.getInstance().log("睡眠总解析数据  lightTime $lightTime  deepTime $deepTime  soberTime  $soberTime ")
        val dateA = DateUtil.parse2(date, "yyyy-MM-dd")

        HealthDataStore.saveSleepAndSync(dateA, lightTime, deepTime, soberTime)


    }
}
