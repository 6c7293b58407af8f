package app.crypto

import android.util.Log

/**
 * Holds the pointer watch's [BleManager] (handed over by the Application) and writes commands to
 * its characteristic.
 */
class BleManagerHolder private constructor() {
    lateinit var bleManager: BleManager

    val connectionState: Int
        get() = bleManager.connectionState

    /** Writes [command] to the watch's command characteristic; dropped while no gatt is open. */
    fun writeMusicNotifyCharacteristic(command: ByteArray): Boolean {
        val gatt = bleManager.mBluetoothGatt ?: return false
        val characteristic = gatt.getService(bleManager.serviceUuid)
            ?.getCharacteristic(bleManager.characteristicUuid)
        if (characteristic == null) {
            Log.e(bleManager.TAG, "writeMusicNotifyCharacteristic: characteristic is NULL")
            return false
        }
        characteristic.value = command
        return gatt.writeCharacteristic(characteristic)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: BleManagerHolder by lazy { BleManagerHolder() }

        @JvmStatic
        fun getInstance(): BleManagerHolder = instance
    }
}
