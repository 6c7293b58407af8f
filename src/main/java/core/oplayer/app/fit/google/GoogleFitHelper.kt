package core.oplayer.app.fit.google

import android.content.Context

/**
 * The app's Google Fit link (a Google sign-in service): a plain stand-in here. MainActivity calls
 * [init] once Play services report available; nothing is synced while not signed in.
 */
class GoogleFitHelper(val context: Context) {
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
