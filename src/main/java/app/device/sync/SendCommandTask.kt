package app.device.sync

import app.util.Countdown

/**
 * A command BleManager sends after a delay (sendCommandDelayed): when the countdown ends it goes
 * into the manager's send queue.
 */
class SendCommandTask(private val cmd: ByteArray, private val manager: BleManager) : Countdown.ScheduledTask {
    override fun run() {
        manager.enqueueData(cmd)
    }
}
