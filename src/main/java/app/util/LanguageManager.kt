package app.util

import app.util.locale.AppContextHolder

/**
 * Applies the app's language setting to the running app (its resources and the default locale)
 * before a screen restarts the main screen: after the language, theme or time settings change,
 * or after the watch was reset.
 */
class LanguageManager private constructor() {

    fun apply() {
        AppContextHolder.updateContext(AppContextHolder.application)
    }

    fun refresh() = apply()

    fun reset() = apply()

    fun update() = apply()

    fun applyLanguage() = apply()

    companion object {
        @JvmField
        val instance = LanguageManager()

        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance() = instance
    }
}
