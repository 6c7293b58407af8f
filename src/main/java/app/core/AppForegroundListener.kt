/*
 * Logs when the app moves between foreground and background. On entering the background, if the
 * device manager is ready and the stored device type is "DEVICE_OPLAYER", it schedules
 * ForegroundSyncTask.INSTANCE on the handler to run 10 seconds later.
 */
package app.core

import android.os.Handler
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.util.AppLogger
import core.oplayer.app.utils.ActivityLifecycleTracker.AppStateListener

class AppForegroundListener(val handler: Handler, runnable: Runnable) : AppStateListener {

    override fun onForeground() {
        AppLogger.instance.log("App处于前台！！！")
    }

    override fun onBackground() {
        AppLogger.instance.log("App处于后台！！！")
        val deviceInfo = UserDataStore.INSTANCE.deviceInfo
        if (DeviceManager2.INSTANCE.isReady() && deviceInfo.deviceType == "DEVICE_OPLAYER") {
            // Removing the task first means repeated background events restart the 10-second delay
            // instead of stacking several runs on this handler.
            handler.removeCallbacks(ForegroundSyncTask.INSTANCE)
            handler.postDelayed(ForegroundSyncTask.INSTANCE, 10000)
        }
    }
}
