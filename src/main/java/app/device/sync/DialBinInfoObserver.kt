/*
 * Stores the dial information read from the wristband and schedules the next step. On success, the
 * LCD and tool version are set on the FitCloudManager and written to PreferenceStore. The raw
 * firmware version and ext-GUI flag from the given WristbandConfig are stored too, defaulting to
 * an empty string and false when it has no version. DelayedDfuTask is then posted. On error,
 * DelayedRestartTask is posted instead.
 */
package app.device.sync

import android.os.Handler
import android.os.Looper
import app.util.AppLogger
import app.util.PreferenceStore
import com.htsmart.wristband2.bean.DialBinInfo
import com.htsmart.wristband2.bean.WristbandConfig
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class DialBinInfoObserver(val manager: FitCloudManager, val wristbandConfig: WristbandConfig) : SingleObserver<DialBinInfo> {
    /**
     * The Disposable is not kept, so the request cannot be cancelled through this observer.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        AppLogger.getInstance().log("Error")
        // Asks again 3000 ms later on the main looper (DelayedRestartTask). The error itself is not logged.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRestartTask, 3000)
    }

    override fun onSuccess(dialBinInfo: DialBinInfo) {
        manager.dialBinInfo = dialBinInfo
        var lcd = dialBinInfo.lcd
        var toolVersion = dialBinInfo.toolVersion

        var logger = AppLogger.getInstance()

        logger.log(StringBuilder().append("onsuccess getLcd     ").append(lcd).toString())
        logger.log("onsuccess getToolVersion  " + toolVersion)

        PreferenceStore.getInstance().putValue("fit_cloud_lcd", lcd)
        PreferenceStore.getInstance().putValue("fit_cloud_tool_version", toolVersion)

        PreferenceStore.getInstance().putValue("fit_cloud_raw_version", wristbandConfig.wristbandVersion?.rawVersion ?: "")

        var isExtGUI = wristbandConfig.wristbandVersion?.isExtGUI ?: false

        PreferenceStore.getInstance().putValue("fit_cloud_gui", isExtGUI)

        logger.log("isExtGUi:=" + isExtGUI)

        manager.lcd = dialBinInfo.lcd

        // Posted only after every value is stored, so the firmware check (DelayedDfuTask) sees the
        // fresh versions.
        Handler(Looper.getMainLooper()).postDelayed(DelayedDfuTask, 3000)


    }

}
