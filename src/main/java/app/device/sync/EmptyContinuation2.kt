/*
 * Completion for coroutines started outside any scope: it supplies an empty context and discards
 * every result, failures included.
 */
package app.device.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class EmptyContinuation2 : Continuation<Unit> {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
    }

}
