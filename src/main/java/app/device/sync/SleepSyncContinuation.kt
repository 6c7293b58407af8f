/*
 * Completion with an empty context that only logs each Result it receives, success or failure
 * alike, with no retry or rethrow.
 */
package app.device.sync

import app.util.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SleepSyncContinuation : Continuation<Unit> {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        AppLogger.instance.log("asyncSleepToHealthConnect Result: $result")
    }
}
