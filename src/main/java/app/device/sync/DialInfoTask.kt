package app.device.sync

import app.band.model.DialInfo
import app.event.MessageEvent
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus

/**
 * The watch's 0x84 dial answer: its dial screen (width, height, screen type) is stored on the
 * dial record, then the dial screens are told to refresh.
 */
class DialInfoTask(val dialInfo: DialInfo, val manager: BleManager) : Runnable {
    override fun run() {
        val screen = dialInfo.wristSetting ?: return
        val record = ZdDialInfo().queryFirst() ?: ZdDialInfo().apply { id = incrementaID() }
        record.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        record.dialWidth = screen.hand
        record.dialHeight = screen.arrangement
        record.screenType = screen.time
        record.save()
        manager.dialInfo = record
        EventBus.getDefault().post(MessageEvent("dial_main_fragment_refresh"))
    }
}
