package app.util.locale

import java.util.Locale

/** Told when the phone's language or the app's own language setting changes. */
interface LanguageChangeListener {
    fun onSystemLanguageChanged(oldLocale: Locale?, newLocale: Locale?)

    fun onAppLanguageChanged(oldLocale: Locale?, newLocale: Locale?)
}
