package core.oplayer.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells whether the app is in the foreground: counts started activities and calls [callback]
 * when the first one starts (foreground) and when the last one stops (background).
 */
class ActivityLifecycleTracker {

    interface AppStateListener {
        fun onForeground()
        fun onBackground()
    }

    var callback: AppStateListener? = null

    private var startedCount = 0

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) {
                isForeground = true
                callback?.onForeground()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
            if (startedCount == 0) {
                isForeground = false
                callback?.onBackground()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** True while at least one of the app's activities is started. */
        @Volatile
        @JvmStatic
        var isForeground = false
            private set
    }
}
