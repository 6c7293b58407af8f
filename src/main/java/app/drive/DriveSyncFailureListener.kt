/*
 * On a failed Drive upload task, reports status 3 to the helper and resumes the waiting coroutine
 * with the exception.
 */
package app.drive

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveSyncFailureListener(val driveHelper: DriveHelper, val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        driveHelper.onStatus(3)
        continuation.resumeWithException(exception.fillInStackTrace())
    }
}
