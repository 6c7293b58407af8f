/*
 * A continuation with an empty context that ignores any result of the coroutine it resumes,
 * failures included.
 */
package app.device.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class EmptyContinuation3 : Continuation<Unit> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {}
}
