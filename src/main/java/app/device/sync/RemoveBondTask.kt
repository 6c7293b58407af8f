package app.device.sync

import android.bluetooth.BluetoothManager
import android.content.Context
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import ycbt.client.BleClient

/**
 * Connects to the address through BleClient with RingConnectionCallback. The device lookup is logged
 * either way.
 */
class RemoveBondTask(private val address: String) : Runnable {
    override fun run() {
        val bluetoothManager = OSportApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val remoteDevic = bluetoothManager.adapter.getRemoteDevice(address)
        if (remoteDevic != null) {
            BleClient.connectBle(address, RingConnectionCallback.instance)
        }
        AppLogger.getInstance().log(" remoteDevic:$remoteDevic")
    }
}
