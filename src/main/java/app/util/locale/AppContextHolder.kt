package app.util.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.util.PreferenceStore
import java.util.Locale

/**
 * The app's language: the locale the user picked in the language screen ("APP_LANGUAGE",
 * e.g. "en_US"), or the phone's own while that setting is "auto". It wraps the app's contexts
 * in that locale, and holds the Application and the listener told of language changes.
 */
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var listener: LanguageChangeListener? = null

    /** Run after the app's locale was applied anew (e.g. to refresh a notification's text). */
    @JvmStatic
    var onLocaleChanged: (() -> Unit)? = null

    /** The picked locale, or null to follow the phone. */
    @get:JvmName("getPickedLocale")
    @set:JvmName("setPickedLocale")
    @JvmStatic
    var locale: Locale? = null
        get() = field ?: storedLocale()

    private fun storedLocale(): Locale? {
        val setting = try { PreferenceStore.getString("APP_LANGUAGE", "auto") } catch (e: Exception) { "auto" }
        if (setting == "auto" || setting.isEmpty()) return null
        val parts = setting.split("_")
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    /** The locale the app shows: the picked one, else the phone's. */
    @JvmStatic
    fun getLocale(): Locale = locale ?: systemLocale()

    @JvmStatic
    fun getCurrentLocale(): Locale = getLocale()

    /** The app's locale (the language screen and About read language and country from it). */
    @JvmStatic
    fun getContext(): Locale = getLocale()

    @JvmStatic
    fun getLanguage(): String = getLocale().language

    @JvmStatic
    fun getLanguageTag(): String = getLocale().toLanguageTag()

    @JvmStatic
    fun systemLocale(): Locale = android.content.res.Resources.getSystem().configuration.locales[0]

    /** [base] with the app's locale in its configuration (for attachBaseContext). */
    @JvmStatic
    fun wrap(base: Context?): Context? {
        if (base == null) return null
        val config = Configuration(base.resources.configuration)
        config.setLocale(getLocale())
        return base.createConfigurationContext(config)
    }

    /** Puts the app's locale into [context]'s resources and the JVM default, then tells onLocaleChanged. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateContext(context: Context) {
        val target = getLocale()
        Locale.setDefault(target)
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(target)
        res.updateConfiguration(config, res.displayMetrics)
        onLocaleChanged?.invoke()
    }
}
