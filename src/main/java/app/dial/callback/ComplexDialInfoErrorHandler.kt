/*
 * RxJava error consumer that ends a coroutine waiting for a DialInfoComplex. It resumes the
 * continuation with the received error, then reports that error through AndroidUtils with
 * AppLogger.
 */
package app.dial.callback

import com.dradanor.orunningplus.bean.DialInfoComplex
import app.util.AppLogger
import app.util.AndroidUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import io.reactivex.functions.Consumer

class ComplexDialInfoErrorHandler<T>(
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
