/*
 * A Runnable that saves positive blood oxygen samples for one MAC to HealthDataStore. It keeps a
 * sample only if it comes at least ten minutes after the last saved one.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.model.datas.Spo2hOriginData

import app.device.sync.HealthDataStore

import java.text.SimpleDateFormat
import java.util.Date

class Spo2SaveTask(private val spo2Data: List<Spo2hOriginData>, private val mac: String) :
    Runnable {
    override fun run() {
        var date: Date? = null
        spo2Data.forEach {
            if (it.oxygenValue > 0) {
                val sdf = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'")
                // The time is parsed back from its string form, so it must match the quoted
                // TimeData pattern, or parse throws.
                val time = sdf.parse("${it.getmTime()}")
                // This is the whole-minute gap to the last saved time. After a 10:00:00 save,
                // 10:09:59 gives 9 and is skipped, while 10:10:00 gives 10 and is saved.
                if (date != null && (time.time - date!!.time) / (1000 * 60) < 10) {
                    return@forEach
                }
                date = time
                HealthDataStore.saveHistoryBloodOxygenByMac(
                    mac,
                    it.oxygenValue,
                    time
                )
            }
        }
    }
}
