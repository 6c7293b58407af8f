package app.device.sync

import app.util.Countdown

/**
 * The wait after a command went out (or after a partial answer came in, [cmd]): when the watch
 * stays silent for the countdown, the manager moves on to the next queued command.
 */
class SendCommandTask(private val cmd: ByteArray, private val manager: BleManager) : Countdown.ScheduledTask {
    override fun run() {
        manager.sendNextCommand()
    }
}
