/*
 * RxJava error consumer that makes a coroutine awaiting a DialInfoComplex throw the received
 * error. The error is then reported through AndroidUtils with AppLogger.
 */
package app.dial.callback

import com.dradanor.orunningplus.bean.DialInfoComplex
import app.util.AppLogger
import app.util.AndroidUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import io.reactivex.functions.Consumer

class DialInfoErrorHandler<T>(
    private val continuation: Continuation<DialInfoComplex>
) : Consumer<T> {
    override fun accept(value: T) {
        // T is unchecked, so a value that is not a Throwable makes this cast throw
        // ClassCastException.
        val error = value as Throwable
        continuation.resumeWithException(error)
        AndroidUtils.reportThrowable("requestCustomDialInfo: 请求表盘失败 ", error, AppLogger)
    }
}
