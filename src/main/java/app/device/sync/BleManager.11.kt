package app.device.sync

import app.device.bluetooth.DeviceManager
import java.util.Queue

class BleManager(
    val commandQueue: Queue<ByteArray>,
) : DeviceManager {
    override fun onBTOff() {}

    companion object {
        // Rethrows any throwable without requiring it to be declared.
        private fun <T : Throwable> throwsAny(ex: Throwable): Nothing {
            // T is erased to Throwable at runtime, so this cast never fails.
            @Suppress("UNCHECKED_CAST")
            throw ex as T
        }
    }
}
