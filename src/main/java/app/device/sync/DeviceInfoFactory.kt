/*
 * Function object that creates a new ByteAccumulator on every invoke.
 */
package app.device.sync

import app.bluetooth.manager.ByteAccumulator

object DeviceInfoFactory : () -> ByteAccumulator {
    override fun invoke(): ByteAccumulator {
        return ByteAccumulator()
    }
}
