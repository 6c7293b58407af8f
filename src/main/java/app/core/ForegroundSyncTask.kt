package app.core

import app.device.sync.DeviceManager2
import java.util.Date

/**
 * Posted by AppForegroundListener 10 s after the app went to the background with a ready OPLAYER
 * watch: asks the watch for today's data, so the stored data is current while the app is away.
 */
class ForegroundSyncTask private constructor() : Runnable {
    override fun run() {
        DeviceManager2.INSTANCE.currentManager?.todayQuery(Date())
    }

    companion object {
        @JvmField
        val INSTANCE = ForegroundSyncTask()
    }
}
