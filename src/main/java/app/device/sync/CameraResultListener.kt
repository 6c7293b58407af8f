package app.device.sync

import app.constants.EventTypes
import app.event.MessageEvent
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus
import app.ble.sdk.listener.DeviceEventListener

/**
 * Handles real-time device data of type 1027: result 0 means the watch left camera mode
 * and an END_CAMERA event is posted; results 1 and 2 are handed to [DeviceManager].
 */
class CameraResultListener(
    val host: DeviceManager,
    val payload: HashMap<String, Any>
) : DeviceEventListener {

    override fun onDeviceEvent(event: Int, dataMap: HashMap<*, *>?) {
        // Only event 0 with a non-null map is handled; everything else is ignored.
        if (dataMap != null && event == 0) {
            // This cast throws if "dataType" is absent or not an Int.
            val dataType = dataMap["dataType"] as Int
            // A missing "data" becomes -1, which matches neither branch, so only the debug line is
            // logged.
            val resultMap = if (dataMap["data"] != null) dataMap["data"] as Int else -1
            when (dataType) {
                1027 -> {
                    if (resultMap == 0) {
                        AppLogger.logger.info("手表退出拍照")
                        EventBus.getDefault().post(MessageEvent(EventTypes.CAMERA, "END_CAMERA"))
                    } else if (resultMap == 1 || resultMap == 2) {
                        host.isOpenCamera(true)
                    }
                    AppLogger.logger.debug("resultMap==$resultMap $payload+$dataType")
                }
            }
        }
    }
}
