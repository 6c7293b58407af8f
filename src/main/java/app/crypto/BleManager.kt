package app.crypto

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import java.util.UUID

/**
 * The GATT link of the pointer watch: the open gatt, the UART service and write characteristic
 * commands go to, and the connection state the gatt callback keeps.
 */
class BleManager private constructor() {
    val TAG = "BleManager"

    var context: Context? = null
    var mBluetoothGatt: BluetoothGatt? = null
    /** The watch's UART service and its rx (write) characteristic, as in h.y.a.ble.BleUuids. */
    var serviceUuid: UUID = UUID.fromString("4cdabaa0-2cea-c0c1-b38d-a0481ae60a97")
    var characteristicUuid: UUID = UUID.fromString("4cdabaa1-2cea-c0c1-b38d-a0481ae60a97")
    var characteristic: BluetoothGattCharacteristic? = null
    var connectionState = STATE_DISCONNECTED

    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Log.d(TAG, "onConnectionStateChange status=$status newState=$newState")
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = STATE_CONNECTED
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionState = STATE_DISCONNECTED
            }
        }
    }

    companion object {
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2

        @JvmStatic
        val instance: BleManager by lazy { BleManager() }
    }
}
