package app.util

import app.core.IntentExtras
import com.dradanor.orunningplus.OSportApplication
import java.io.File

/**
 * Where the app keeps its files (under the app's own external files folder, or its internal
 * files folder when there is no external storage), and names shared with the system: the file
 * provider authority, the notification listener service, the web page screen's URL extra.
 */
object StoragePaths {
    @JvmField
    val instance: StoragePaths = this

    /** The WebViewActivity URL extra (all the names callers use are this one key). */
    const val WEB_URL = IntentExtras.WEB_URL
    const val WEB_URL_KEY = WEB_URL
    const val KEY_WEB_URL = WEB_URL
    const val EXTRA_URL = WEB_URL
    const val urlKey = WEB_URL
    const val faqUrlKey = WEB_URL
    const val extraUrlKey = WEB_URL

    /** The notification listener service, as "enabled_notification_listeners" names it. */
    const val notificationServiceName = "com.dradanor.orunningplus.service.NotificationReceiverService"
    const val notificationListenerPackage = notificationServiceName
    const val NOTIFICATION_LISTENER = notificationServiceName

    @JvmStatic
    val fileProviderAuthority: String
        get() = OSportApplication.getContext().packageName + ".provider"

    /** The app's root folder. */
    @JvmStatic
    val rootDir: File
        get() {
            val ctx = OSportApplication.getContext()
            return (ctx.getExternalFilesDir(null) ?: ctx.filesDir).also { it.mkdirs() }
        }

    @JvmStatic val root: File get() = rootDir
    @JvmStatic val dir: File get() = rootDir
    @JvmStatic val baseDir: File get() = rootDir
    @JvmStatic val basePath: String get() = rootDir.absolutePath
    @JvmStatic val appDirectory: String get() = rootDir.absolutePath

    private fun sub(name: String) = File(rootDir, name).also { it.mkdirs() }

    @JvmStatic val dialDirectory: File get() = sub("Dial")
    @JvmStatic val downloadDir: File get() = sub("Download")
    @JvmStatic val upgradeDir: File get() = sub("Upgrade")
    @JvmStatic val logDirectory: File get() = sub("Log")
}
