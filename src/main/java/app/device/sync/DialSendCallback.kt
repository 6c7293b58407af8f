/*
 * Forwards dial transfer events from the OTA listener to EventBus. Status 0 posts DIAL_SEND_END,
 * and progress becomes a whole percent, so 0.456 posts 45.
 */
package app.device.sync

import app.bluetooth.manager.OtaListener
import app.event.MessageEvent
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus

class DialSendCallback: OtaListener { // 表盘发送监听
    override fun onStatus(status: Int) {
        AppLogger.log("表盘推送状态 =》$status")
        if (status == 0) {
            AppLogger.log("推动表盘结束！！！")
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
        }
    }
    override fun onProgress(progress: Double) {
        AppLogger.log("新升级升级进度：$progress")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", (progress * 100).toInt()))
    }
}
