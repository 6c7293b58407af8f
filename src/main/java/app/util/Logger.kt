package app.util

/**
 * The log helper screens call as Logger.x(..): writes through [AppLogger]. logEnabled switches
 * all writing off; consoleEnabled switches off the console (Logcat) lines.
 */
object Logger {
    @JvmStatic
    var logEnabled = true

    @JvmStatic
    var consoleEnabled = true

    private inline fun write(block: () -> Unit) {
        if (logEnabled && consoleEnabled) block()
    }

    @JvmStatic fun log(vararg msg: Any?) = write { AppLogger.log(*msg) }
    @JvmStatic fun debug(vararg msg: Any?) = write { AppLogger.debug(*msg) }
    @JvmStatic fun info(vararg msg: Any?) = write { AppLogger.info(*msg) }
    @JvmStatic fun warn(vararg msg: Any?) = write { AppLogger.warn(*msg) }
    @JvmStatic fun error(vararg msg: Any?) = write { AppLogger.error(*msg) }
}
