/*
 * Relays watch-face transfer events from the SDK to EventBus under the same keys as the
 * file-transfer listener. Errors post "DIAL_SEND_END" with false, completion posts it with true,
 * and progress goes out as "DIAL_SEND_PROGRESS".
 */
package app.device.sync

import com.crrepa.ble.conn.listener.CRPWatchFaceTransListener
import app.event.MessageEvent
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus

internal class WatchFaceTransListener : CRPWatchFaceTransListener {
    override fun onError(errorCode: Int) {
        AppLogger.debug("onError $errorCode")
        AppLogger.info("--- CRP  DIAL_SEND_END  false")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }

    /**
     * Install state changes are only logged, and the flag is not forwarded.
     */
    override fun onInstallStateChange(boolean: Boolean) {
        AppLogger.info("--- CRP  onInstallStateChange")
    }

    override fun onTransCompleted() {
        AppLogger.info("onTransCompleted")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
    }

    override fun onTransProgressChanged(progress: Int) {
        AppLogger.info("onTransProgressChanged $progress")
        // Progress is posted offset by 100, so 30 from the SDK reaches subscribers as 130, unlike
        // the file-transfer listener, which posts it unchanged.
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", progress + 100))
    }

    override fun onTransProgressStarting() {
        AppLogger.info("onTransProgressStarting")
    }
}
