/*
 * Resumes a suspended coroutine with the FileList that a successful Drive task delivers.
 */
package app.drive

import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.services.drive.model.FileList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DriveReadSuccessListener<TResult>(val continuation: Continuation<FileList>) : OnSuccessListener<FileList> {
    override fun onSuccess(result: FileList) {
        continuation.resume(result)

    }
}
