package app.drive

import h.q.a.b.s.e_2
import h.q.b.b.a.c.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DriveReadSuccessListener<TResult>(val continuation: Continuation<b_2>) : e_2<b_2> {
    /**
     * Resumes the suspended caller with the read result. A continuation resumes only once.
     */
    override fun onSuccess(result: b_2) {
        continuation.resume(result)

    }
}
