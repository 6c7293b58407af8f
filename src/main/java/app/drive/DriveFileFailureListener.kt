/*
 * Bridges a failed Drive file-listing task into a suspended coroutine by resuming its continuation
 * with the task's exception.
 */
package app.drive

import com.google.android.gms.tasks.OnFailureListener
import com.google.api.services.drive.model.FileList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveFileFailureListener(val continuation: Continuation<FileList>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)

    }
}
