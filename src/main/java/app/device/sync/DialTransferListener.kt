/*
 * Relays watch-face file transfer events from the SDK to EventBus as MessageEvents. An error posts
 * "DIAL_SEND_END" with false and completion posts it with true, so subscribers learn the outcome
 * from one key. Progress is posted unchanged under "DIAL_SEND_PROGRESS", and the starting callback
 * only logs.
 */
package app.device.sync

import com.crrepa.ble.conn.listener.CRPFileTransListener
import app.event.MessageEvent
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus

class DialTransferListener : CRPFileTransListener {
    override fun onError(errorCode: Int) {
        AppLogger.info("onError: $errorCode")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }

    override fun onTransCompleted() {
        AppLogger.info("onTransCompleted")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
    }

    override fun onTransProgressChanged(percent: Int) {
        AppLogger.info("onTransProgressChanged: $percent")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", percent))
    }

    override fun onTransProgressStarting() {
        AppLogger.info("onTransProgressStarting")
    }
}
