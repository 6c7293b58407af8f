package app.device.sync

import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Once DialBinInfoObserver has stored the FitCloud band's versions, the automatic firmware check
 * runs (FIRMWARE_CHECK_VERSION_AUTO, as the other families post after their versions).
 */
object DelayedDfuTask : Runnable {
    override fun run() {
        EventBus.getDefault().post(MessageEvent("FIRMWARE_CHECK_VERSION_AUTO"))
    }
}
