package app.drive

import h.q.a.b.s.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveSyncFailureListener(val driveHelper: Preferences, val continuation: Continuation<String>) : d_2 {
    override fun a(exception: Exception) {
        // Status 3 marks failure and is set before the exception reaches the caller.
        driveHelper.onStatus(3)
        continuation.resumeWithException(exception.fillInStackTrace())
    }
}
