package app.device.sync

import app.band.model.DialInfo
import app.dial.listeners.DialSaveCoroutine
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import kotlinx.coroutines.runBlocking

/**
 * The watch's 0x84 dial answer: its dial screen (width, height, screen type) is added to the dial
 * record that its 0x81 answer made (with the preset and custom slot ids; else the stored record),
 * the record is stored, and its slots are stored as ZdDialEntity rows (DialSaveCoroutine, which
 * then tells the dial screens to refresh).
 */
class DialInfoTask(val dialInfo: DialInfo, val manager: BleManager) : Runnable {
    override fun run() {
        val screen = dialInfo.wristSetting ?: return
        val record = manager.dialInfo ?: ZdDialInfo().queryFirst() ?: ZdDialInfo().apply { id = incrementaID() }
        record.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        record.dialWidth = screen.hand
        record.dialHeight = screen.arrangement
        record.screenType = screen.time
        record.save()
        manager.dialInfo = record
        runBlocking { DialSaveCoroutine(record).saveZdDialEntity1() }
    }
}
