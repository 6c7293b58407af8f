package app.util

/** The log helper screens call as Logger.x(..): writes through [AppLogger]. */
object Logger {
    @JvmStatic fun log(vararg msg: Any?) = AppLogger.log(*msg)
    @JvmStatic fun debug(vararg msg: Any?) = AppLogger.debug(*msg)
    @JvmStatic fun info(vararg msg: Any?) = AppLogger.info(*msg)
    @JvmStatic fun warn(vararg msg: Any?) = AppLogger.warn(*msg)
    @JvmStatic fun error(vararg msg: Any?) = AppLogger.error(*msg)
}
