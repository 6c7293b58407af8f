package app.core.config

import android.os.Environment
import app.core.IntentExtras
import java.io.File

/** App-wide constants: the app's folder on storage and the feedback screen's extras. */
object Constants {
    /** The app's folder on external storage (GPX exports, dial files). */
    @JvmField
    val SDPATH: File = File(Environment.getExternalStorageDirectory(), "OSport")

    const val extraUrlKey = IntentExtras.WEB_URL

    /** Boolean extra: the feedback screen was opened for the extra topic. */
    const val extraFlagKey = "feedback_flag"
    const val defaultFeedTag = "feedback"
    const val feedTagExtra = "feedback_extra"
}
