package core.oplayer.app.utils.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's language: the one the user picked (stored by the language screen in the
 * "language_setting" preferences as key_language/key_country), else the system's. Contexts and
 * resources are switched to it; [onLocaleChanged] runs when the system language changes.
 */
object LocaleHelper {
    private const val PREFS = "language_setting"

    lateinit var application: Application

    var onLocaleChanged: (() -> Unit)? = null

    /** The locale the user picked, or null when the app follows the system. */
    @JvmStatic
    fun getAppLocale(context: Context): Locale? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val language = prefs.getString("key_language", null)
        if (language.isNullOrEmpty()) return null
        return Locale(language, prefs.getString("key_country", "") ?: "")
    }

    /** A context whose resources speak the app's language (the base itself when none is picked). */
    @JvmStatic
    fun wrap(base: Context?): Context? {
        if (base == null) return null
        val locale = getAppLocale(base) ?: return base
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }

    /** Switches [resources] to the app's language, if one is picked. */
    @JvmStatic
    fun apply(context: Context, resources: Resources) {
        val locale = getAppLocale(context) ?: return
        val config = resources.configuration
        if (config.locales[0] == locale) return
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
