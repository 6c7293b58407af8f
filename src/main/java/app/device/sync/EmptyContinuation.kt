/*
 * A continuation with an empty context that ignores whatever result it is resumed with, including
 * a failure.
 */
package app.device.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class EmptyContinuation : Continuation<Unit> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {

    }
}
