/*
 * Forwards sport-mode push progress and status from an OTA listener to EventBus.
 */
package app.device.sync

import app.bluetooth.manager.OtaListener
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus

class IxdaVioListener : OtaListener {
    override fun onProgress(progress: Double) {
        AppLogger.info("运动模式推送进度：$progress")
        // Scaled by 100 and truncated, so 0.456 is posted as 45.
        EventBus.getDefault().post(MessageEvent("sport_push_state_progress", (progress * 100).toInt()))
    }

    override fun onStatus(status: Int) {
        AppUtils.reportStringInt("运动模式推送 =》", status, AppLogger)
        // Every status is reported first, and only status 0 posts the end event.
        if (status == 0) {
            AppLogger.info("运动模式推送结束！！！")
            EventBus.getDefault().post(MessageEvent("sport_push_state_end", true))
        }
    }
}
