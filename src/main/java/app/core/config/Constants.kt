package app.core.config

import android.os.Environment
import app.core.IntentExtras
import com.dradanor.orunningplus.OSportApplication
import java.io.File

/** App-wide constants: the app's folder on storage and the feedback screen's extras. */
object Constants {
    /** The app's folder on external storage (GPX exports, dial files). */
    @JvmField
    val SDPATH: File = File(Environment.getExternalStorageDirectory(), "OSport")

    const val extraUrlKey = IntentExtras.WEB_URL

    /** Boolean extra: the feedback screen was opened for the extra topic. */
    const val extraFlagKey = "feedback_flag"
    /** The problem report's recipient: the support address Remote Config gives (support_email_feedback). */
    val defaultFeedTag: String get() = OSportApplication.getRemoteConfig().getString("support_email_feedback")
    const val feedTagExtra = "feedback_extra"
}
