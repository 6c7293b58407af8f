/*
 * Turns the alarm list reported by the watch SDK into plain maps and hands them to
 * HealthDataStore.saveAlarmList. For each alarm, the repeat bit mask is split into seven day flags
 * and written as a seven-character string of 0s and 1s. That string is stored with the enable
 * state, hour, minute and a fixed type of 0. The newer alarm-list callback only logs its entries.
 */
package app.device.sync

import android.util.Log
import com.crrepa.ble.conn.bean.CRPAlarmInfo
import com.crrepa.ble.conn.callback.CRPAlarmCallback
import app.util.AppLogger
import app.util.AppUtils

class AlarmListCallback(private val manager: CRPManager) : CRPAlarmCallback {
    override fun onAlarmList(list: List<CRPAlarmInfo>) {
        list.forEach { data ->
            Log.d("输出requestAlarm", data.toString())


        }
        //定义一个arrlist
        val arrListAlarm = ArrayList<HashMap<String, Any>>()
        list.forEach {

            val crpAlarm = HashMap<String, Any>()

            var repeaMode = it.repeatMode
            var Snum = 0

            // Slot i holds 1 when the bit worth 2 to the power i is set, so slot 0 is the lowest
            // bit.
            val repeaSamll = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            // split the repeat bit mask into one flag per day
            while (repeaMode != 0) {
                // Each pass clears the highest remaining bit, so mask 65 sets slot 6 on the first
                // pass and slot 0 on the second, ending at 0; values of 128 or more keep landing
                // in this first branch.
                if (repeaMode >= 64) {
                    repeaMode -= 64
                    repeaSamll[6] = 1
                } else if (repeaMode >= 32) {
                    repeaMode -= 32
                    repeaSamll[5] = 1
                } else if (repeaMode >= 16) {
                    repeaMode -= 16
                    repeaSamll[4] = 1
                } else if (repeaMode >= 8) {
                    repeaMode -= 8
                    repeaSamll[3] = 1
                } else if (repeaMode >= 4) {
                    repeaMode -= 4
                    repeaSamll[2] = 1
                } else if (repeaMode >= 2) {
                    repeaMode -= 2
                    repeaSamll[1] = 1
                } else if (repeaMode >= 1) {
                    repeaMode -= 1
                    repeaSamll[0] = 1
                }
                // Seven bits need at most seven passes, so an eighth pass means the value did not
                // fit, including a negative mask that no branch reduces; the leftover value is
                // reported and the loop stops.
                Snum++
                if (Snum > 7) {
                    AppUtils.reportStringInt(
                        "reRepeatMode: 解析错误    code  ",
                        repeaMode,
                        AppLogger
                    )
                    break
                }
            }
            // Written lowest bit first, so mask 65 becomes "1000001" and mask 2 becomes "0100000".
            val sb = StringBuilder()
            for (i in 0..6) {
                sb.append(repeaSamll[i])
            }
            val reRepeatMode = sb.toString()
            crpAlarm["repeat"] = reRepeatMode
            crpAlarm["enable"] = it.isEnable
            crpAlarm["hour"] = it.hour
            crpAlarm["minute"] = it.minute
            // Every alarm from this callback is tagged with type 0.
            crpAlarm["type"] = 0

            arrListAlarm.add(crpAlarm)

        }
        // The converted list is saved in one call per callback, even when the SDK list is empty.
        HealthDataStore.saveAlarmList(arrListAlarm)
    }

    /**
     * Only logs each alarm; nothing from this callback is converted or saved.
     */
    override fun onNewAlarmList(list: List<CRPAlarmInfo>) {
        list.forEach { data ->
            Log.d("输出requestAlarmnew", data.toString())

        }
    }
}
