package app.drive

import h.q.a.b.s.d_2
import h.q.b.b.a.c.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DriveFileFailureListener(val continuation: Continuation<b_2>) : d_2 {
    /**
     * The failure is rethrown in the suspended caller at its suspension point.
     */
    override fun a(exception: Exception) {
        continuation.resumeWithException(exception)

    }
}
