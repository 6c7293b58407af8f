/*
 * Starts a classic Bluetooth connection through one lazily created, process-wide connector.
 * connect builds the BluetoothManager on first use and returns early when BLUETOOTH_CONNECT is not
 * granted on Android 12 and later. It also returns early when the profile state is 1 or 2.
 * Otherwise it registers a status callback that only logs and starts the connection.
 */
package app.device.sync

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.util.AppLogger
import app.util.AppUtils
import com.jieli.bluetooth_connect.bean.BluetoothOption
import com.jieli.bluetooth_connect.impl.BluetoothManager
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback

class BluetoothConnector {
    var manager: BluetoothManager? = null
    private var callbackManager: BluetoothManager? = null

    companion object {
        /**
         * SYNCHRONIZED lazy runs ConnectorFactory at most once, even when several threads call
         * getInstance first at the same time.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConnectorFactory)

        @JvmStatic
        fun getInstance(): BluetoothConnector = INSTANCE
    }

    private object ConnectorFactory : () -> BluetoothConnector {
        override fun invoke(): BluetoothConnector = BluetoothConnector()
    }

    fun connect(context: Context, device: BluetoothDevice) {
        if (manager == null) {
            // The manager is kept across calls, so it is built with the Context from the first
            // call.
            manager = BluetoothManager(context, BluetoothOption.createDefaultOption())
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Only states 1 and 2 stop here; any other value, 0 included, goes on to register and
        // connect.
        val state = manager!!.isConnectedByProfile(device)
        when (state) {
            1 -> {
                AppLogger.a(  "经典蓝牙正在连接")
                return
            }
            2 -> {
                AppLogger.a(  "经典蓝牙已连接")
                return
            }
        }
        // The status callback is registered once per manager instance.
        if (callbackManager !== manager) {
            manager!!.registerBluetoothCallback(ConnectStatusCallback())
            callbackManager = manager
        }
        manager!!.startConnectByBreProfiles(device)
    }

    class ConnectStatusCallback : BluetoothEventCallback() {
        override fun onBtDeviceConnectStatus(device: BluetoothDevice, status: Int) {
            AppUtils.reportStringInt("连接经典蓝牙回调状态：", status, AppLogger)
        }
    }
}
