/*
 * Handles a failed Drive file read: it logs the error, reports status 3 to the helper, then
 * resumes the waiting coroutine with the exception.
 */
package app.drive

import app.util.AppLogger
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveReadFailureListener(val driveHelper: DriveHelper, val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        AppLogger.error("syncDriverToData: Couldn't read file. $exception")
        driveHelper.onStatus(3)
        continuation.resumeWithException(exception)
    }

}
