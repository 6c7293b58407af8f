/*
 * Handles the watch's report of supported watch faces. The standard report is stored on the
 * manager and may trigger a warning event, while the Sifli variant is only logged.
 */
package app.device.sync

import android.util.Log
import com.crrepa.ble.conn.bean.CRPSifliSupportWatchFaceInfo
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo
import com.crrepa.ble.conn.callback.CRPDeviceSupportWatchFaceCallback
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus

class SupportWatchFaceCallback(private val manager: CRPManager) : CRPDeviceSupportWatchFaceCallback {
    override fun onSifliSupportWatchFace(info: CRPSifliSupportWatchFaceInfo) {
        Log.d("", "onSifliSupportWatchFace: $info")
    }

    override fun onSupportWatchFace(info: CRPSupportWatchFaceInfo) {
        Log.d("", "输出onSupportWatchFace: $info")
        // The supported list replaces watchFaceList before it is checked.
        manager.watchFaceList = info.supportWatchFaceList
        // An empty list posts no warning.
        val systeminfoit = manager.watchFaceList.firstOrNull() ?: return
        // A first entry above zero posts the "DIAL_CRP_SUPPORT" warning, while zero or a negative
        // value posts nothing.
        if (systeminfoit > 0) {
            AppUtils.postWarningEvent("DIAL_CRP_SUPPORT", EventBus.getDefault())
        }
    }
}
