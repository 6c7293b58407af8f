/*
 * RxJava success consumer that resumes a coroutine waiting for a DialInfoComplex with the received
 * value, then logs that value.
 */
package app.dial.callback

import com.dradanor.orunningplus.bean.DialInfoComplex
import app.util.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import io.reactivex.functions.Consumer

class ComplexDialInfoSuccessHandler<T>(
    private val continuation: Continuation<DialInfoComplex>
) : Consumer<T> {

    override fun accept(value: T) {
        // This cast throws ClassCastException if the value is not a DialInfoComplex.
        val info = value as DialInfoComplex
        continuation.resume(info)
        AppLogger.log("requestCustomDialInfo: it = $info")
    }
}
