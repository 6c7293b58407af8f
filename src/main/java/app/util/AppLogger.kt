package app.util

import android.util.Log

/**
 * The app's log: every call writes one line to Android's log under the app's tag. Callers pass
 * a message, or a tag and a message, or a message and a Throwable.
 */
object AppLogger {
    private const val TAG = "FitPro"

    @JvmStatic
    fun getInstance(): AppLogger = this

    /** The logger itself, as callers reach it: AppLogger.instance.x(..), AppLogger.logger.x(..). */
    @JvmField
    val instance: AppLogger = this

    @JvmField
    val logger: AppLogger = this

    private fun write(level: Int, vararg parts: Any?) {
        val error = parts.lastOrNull() as? Throwable
        val text = parts.filter { it !== error }.joinToString(" ") { it.toString() }
        Log.println(level, TAG, if (error == null) text else text + "\n" + Log.getStackTraceString(error))
    }

    @JvmStatic fun log(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun d(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun debug(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun logDebug(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun logWithTag(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun print(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun a(vararg msg: Any?) = write(Log.DEBUG, *msg)
    @JvmStatic fun i(vararg msg: Any?) = write(Log.INFO, *msg)
    @JvmStatic fun info(vararg msg: Any?) = write(Log.INFO, *msg)
    @JvmStatic fun appendStringAndReport(vararg msg: Any?) = write(Log.INFO, *msg)
    @JvmStatic fun appendDateAndReport(vararg msg: Any?) = write(Log.INFO, *msg)
    @JvmStatic fun w(vararg msg: Any?) = write(Log.WARN, *msg)
    @JvmStatic fun warn(vararg msg: Any?) = write(Log.WARN, *msg)
    @JvmStatic fun e(vararg msg: Any?) = write(Log.ERROR, *msg)
    @JvmStatic fun error(vararg msg: Any?) = write(Log.ERROR, *msg)
    @JvmStatic fun logError(vararg msg: Any?) = write(Log.ERROR, *msg)
    @JvmStatic fun logException(vararg msg: Any?) = write(Log.ERROR, *msg)
    @JvmStatic fun logThrowable(vararg msg: Any?) = write(Log.ERROR, *msg)
    @JvmStatic fun reportError(vararg msg: Any?) = write(Log.ERROR, *msg)
}
