/*
 * Relays firmware OTA events. On status 0 it clears isDFU on the stored device info and saves it
 * before posting FIRMWARE_UPDATE_END. Progress is posted as a Double times 100, not cut to an Int.
 */
package app.device.sync

import app.bluetooth.manager.OtaListener
import app.event.MessageEvent
import app.util.AppLogger
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus

class FirmwareUpdateCallback: OtaListener {
    override fun onStatus(status: Int) {
        if (status == 0) {
            UserDataStore.getInstance().deviceInfo.apply {
                isDFU = false
                save()
            }
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
        }
    }

    override fun onProgress(progress: Double) {
        AppLogger.log("新升级升级进度：$progress")
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress * 100))
    }

}
