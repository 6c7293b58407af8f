/*
 * Closes the shared GATT connection for an address and schedules a fresh connection. The GATT
 * comes from BleManagerHolder and is closed with any exception swallowed, then cleared either way.
 * The manager then takes the holder's connection state before GattConnectTask is posted.
 */
package app.device.sync

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.util.Log
import app.crypto.BleManagerHolder
import app.crypto.GattConnectTask
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication

class GattCloseTask(private val address: String) : Runnable {
    override fun run() {

        val bluetoothManager = OSportApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val remoteDevic = bluetoothManager.adapter.getRemoteDevice(address)
        if (remoteDevic != null) {
            val bleManager = BleManagerHolder.instance.bleManager
            val gatt = bleManager.mBluetoothGatt
            if (gatt != null) {
                try {
                    gatt.close()
                    Log.e(bleManager.TAG, "mBluetoothGatt close!!!!")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bleManager.mBluetoothGatt = null
            }
            bleManager.connectionState = BleManagerHolder.instance.connectionState
            // reconnect to the device one second after closing the old GATT
            Handler().postDelayed(GattConnectTask(bleManager, remoteDevic), 1000)
        }
        AppLogger.getInstance().log(" remoteDevic:$remoteDevic")

    }
}
