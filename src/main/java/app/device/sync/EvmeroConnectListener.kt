/*
 * Maps connection status codes from the Evmero BLE listener onto the manager's mConnectionState
 * and logs each change. Only status values 1, 16 and 32 are handled, and any other code is
 * ignored.
 */
package app.device.sync

import app.util.AppLogger
import com.dradanor.orunningplus.manager.EvmeroManager
import com.evmero.protocol.listener.base.IABleConnectStatusListener
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus

class EvmeroConnectListener(
    private val manager: EvmeroManager
) : IABleConnectStatusListener() {

    override fun onConnectStatusChanged(mac: String?, status: Int) {
        when (status) {
            1 -> {
                manager.mConnectionState = manager.getSTATE_CONNECTING()
                AppLogger.instance.log("HBand设备STATE_CONNECTING")
                // Only the connecting case also updates DeviceManager2's status.
                DeviceManager2.getInstance().setStatus("CONNECTIONNTING")
            }

            16 -> {
                manager.mConnectionState = manager.getSTATE_CONNECTED()
                AppLogger.instance.log("HBand设备STATE_CONNECTED")
            }

            32 -> {
                manager.mConnectionState = manager.getSTATE_DISCONNECTED()
                AppLogger.instance.log("HBand设备STATE_DISCONNECTED")
                // Only the disconnect branch posts anything, sending
                // evmero_data_synchronization_end on the default EventBus.
                AppUtils.postMessage("evmero_data_synchronization_end", EventBus.getDefault())

            }
        }
    }
}
