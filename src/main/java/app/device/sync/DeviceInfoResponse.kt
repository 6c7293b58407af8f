package app.device.sync

import app.ble.sdk.listener.DeviceEventListener
import java.util.HashMap

/**
 * A YC watch event listener that hands the measured values an event carries (heart rate, blood
 * pressure, blood oxygen) to onDeviceInfo; null when the event has no map.
 */
abstract class DeviceInfoResponse : DeviceEventListener {
    abstract fun onDeviceInfo(deviceInfo: DeviceSessionInfo?)

    override fun onDeviceEvent(code: Int, dataMap: HashMap<*, *>?) {
        onDeviceInfo(dataMap?.let {
            DeviceSessionInfo(
                it["heartValue"] as? Int,
                it["bloodDBP"] as? Int,
                it["bloodSBP"] as? Int,
                it["bloodOxygenValue"] as? Int,
            )
        })
    }
}
