package app.crypto

import android.bluetooth.BluetoothDevice

/**
 * Opens a new gatt to [device] for [bleManager] (posted after the old gatt was closed).
 */
class GattConnectTask(private val bleManager: BleManager, private val device: BluetoothDevice) : Runnable {
    override fun run() {
        bleManager.connectionState = BleManager.STATE_CONNECTING
        bleManager.mBluetoothGatt = device.connectGatt(bleManager.context, false, bleManager.gattCallback)
    }
}
