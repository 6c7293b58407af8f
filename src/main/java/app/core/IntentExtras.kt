package app.core

/** Intent extra keys shared between screens. */
object IntentExtras {
    /** The URL WebViewActivity opens. */
    const val WEB_URL = "url"
}
