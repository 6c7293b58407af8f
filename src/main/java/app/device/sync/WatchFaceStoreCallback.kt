/*
 * Receives pages of the watch-face store from the SDK. Each page's total is turned into a page
 * count stored on the manager, and the page itself is posted to EventBus as "DIAL_CRP_LIST".
 * Errors post "DIAL_GET_LIST_ERROR" instead.
 */
package app.device.sync

import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceStoreCallback
import app.util.AppLogger
import app.util.AppUtils
import app.util.ToastUtils
import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class WatchFaceStoreCallback(private val manager: CRPManager, index: Int) : CRPDeviceWatchFaceStoreCallback {
    override fun onError(message: String) {
        AppLogger.debug("onError $message")
        AppUtils.postMessage("DIAL_GET_LIST_ERROR", EventBus.getDefault())
    }

    override fun onWatchFaceStoreChange(watchFaceInfos: CRPWatchFaceStoreInfo) {
        val total = watchFaceInfos.total
        // Page size is 10; the result is converted to Int and replaces statusCode, so each
        // received page overwrites the previous count.
        val calcPageCount = ToastUtils.calcPageCount(total, 10, 0)
        manager.statusCode = calcPageCount.toInt()
        AppLogger.debug(AppUtils.newBuilderString("getDialList: watchFaceInfos ").append(watchFaceInfos.total).toString())
        AppLogger.debug("getDialList: watchFaceInfos " + watchFaceInfos.pageIndex)
        EventBus.getDefault().post(MessageEvent("DIAL_CRP_LIST", watchFaceInfos))
    }
}
