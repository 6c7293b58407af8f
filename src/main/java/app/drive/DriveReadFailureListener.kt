package app.drive

import app.util.AppLogger
import h.q.a.b.s.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveReadFailureListener(val driveHelper: Preferences, val continuation: Continuation<String>) : d_2 {
    /**
     * Status 3 is set before resuming, so it is already visible when the caller gets the
     * exception.
     */
    override fun a(exception: Exception) {
        AppLogger.error("syncDriverToData: Couldn't read file. $exception")
        driveHelper.onStatus(3)
        continuation.resumeWithException(exception)
    }

}
