/*
 * Function object that builds a fresh BleManager on every invoke.
 */
package app.device.sync

object OplayerManagerFactory : () -> BleManager {
    override fun invoke(): BleManager {
        return BleManager()
    }
}
