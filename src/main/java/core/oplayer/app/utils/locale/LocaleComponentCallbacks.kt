package core.oplayer.app.utils.locale

import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.Locale

/**
 * Registered on the Application: when the system language changes, the app's own pick is put
 * back on the Application's resources and [LocaleHelper.onLocaleChanged] is told.
 */
class LocaleComponentCallbacks : ComponentCallbacks {
    private var systemLocale: Locale = Locale.getDefault()

    override fun onConfigurationChanged(newConfig: Configuration) {
        val newLocale = newConfig.locales[0]
        if (newLocale != systemLocale) {
            systemLocale = newLocale
            val application = LocaleHelper.application
            LocaleHelper.apply(application, application.resources)
            LocaleHelper.onLocaleChanged?.invoke()
        }
    }

    override fun onLowMemory() {}
}
