package app.device.sync

import app.bluetooth.manager.BluetoothManager2

/**
 * Supplier that calls BluetoothManager2.getInstance() on every invoke and keeps no reference
 * itself.
 */
object AdapterSupplier : () -> BluetoothManager2 {
    override fun invoke(): BluetoothManager2 {
        return BluetoothManager2.getInstance()
    }
}
