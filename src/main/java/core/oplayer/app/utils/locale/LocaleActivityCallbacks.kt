package core.oplayer.app.utils.locale

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered on the Application: every activity gets the app's language on its resources as it
 * is created.
 */
class LocaleActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LocaleHelper.apply(activity, activity.resources)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
