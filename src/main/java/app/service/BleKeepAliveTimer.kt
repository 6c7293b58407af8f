/*
 * While a device is bound, this timer repeats a sync request every two minutes until the device
 * manager reports ready. startTimer creates one TimerTask and runs it immediately and then
 * periodically. If a task already exists, startTimer runs the check once directly instead. Each
 * run stops the task once the device is unbound or ready, and a later startTimer schedules a fresh
 * one on the same Timer.
 */
package app.service

import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.util.AppLogger
import com.dradanor.orunningplus.service.BleService
import java.util.Timer
import java.util.TimerTask

class BleKeepAliveTimer(bleService: BleService, val deviceManager: DeviceManager2) : Timer() {

    var task: TimerTask? = null
    /**
     * 2 * 60 * 1000 = 120000 ms between runs.
     */
    val intervalMillis = (2 * 60 * 1000).toLong()

    @Synchronized
    fun startTimer(force: Boolean) {
        val deviceInfo = UserDataStore.INSTANCE.deviceInfo
        if (deviceInfo.isBind) {
            if (task == null) {
                AppLogger.instance.log("startTimer: 开启计时器")
                task = object : TimerTask() {
                    override fun run() {
                        // The force value is fixed when the task is created; later startTimer
                        // calls pass their own force only to the direct executeTask call.
                        executeTask(force)
                    }
                }
                schedule(task, 0, intervalMillis)
            } else {
                AppLogger.instance.log("startTimer: 计时器已开启")
                executeTask(force)
            }
        }
    }

    @Synchronized
    fun stopTimer() {
        if (task != null) {
            task!!.cancel()
            task = null
        }
    }

    fun executeTask(force: Boolean) {
        val isBind = UserDataStore.INSTANCE.deviceInfo.isBind
        val connected = deviceManager.isReady()
        if (isBind && !connected) {
            AppLogger.instance.log("timerExecute: 定时器执行")
            deviceManager.requestSync(force)
        } else {
            stopTimer()
        }
    }

    companion object {
        val DEFAULT_VALUE = 0
    }
}
