/*
 * TimerTask that sends its fixed command bytes over Bluetooth when a Timer runs it, then logs
 * them.
 */
package app.device.sync

import app.util.AppLogger
import java.util.TimerTask

class SendInstructionTask(val  bytes: ByteArray) : TimerTask() {
    override fun run() {
        BleManager.bluetoothManager.value.sendCommand(bytes)
        AppLogger.log("sendInstruction 发送数据 ${bytes.contentToString()}")
    }
}
