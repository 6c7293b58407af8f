package app.device.sync

import app.bluetooth.manager.FundoBluetoothManager

/**
 * Supplier that calls FundoBluetoothManager.getInstance() on every invoke and keeps no reference
 * itself.
 */
object AdapterSupplier : () -> FundoBluetoothManager {
    override fun invoke(): FundoBluetoothManager {
        return FundoBluetoothManager.getInstance()
    }
}
