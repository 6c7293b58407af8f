package app.device.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.event.MessageEvent
import app.util.AppLogger
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.crrepa.ble.conn.listener.CRPWatchFaceLayoutListener
import org.greenrobot.eventbus.EventBus

/**
 * The CRP photo dial's second step (DialSendClickListener queries the layout first): with the
 * watch's face layout known, the photo at path is scaled to the layout's size and sent as the
 * dial background; WatchFaceTransListener posts the progress and end events.
 */
class WatchFaceLayoutCallback(val crpManager: CRPManager, val path: String) : CRPWatchFaceLayoutListener {
    override fun onWatchFaceLayoutChange(info: CRPWatchFaceLayoutInfo) {
        AppLogger.info("--- CRP watch face layout ${info.width}x${info.height}")
        val photo = BitmapFactory.decodeFile(path)
        if (photo == null) {
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            return
        }
        val background = Bitmap.createScaledBitmap(photo, info.width, info.height, true)
        crpManager.bleConnection?.sendWatchFaceBackground(background, WatchFaceTransListener())
    }
}
