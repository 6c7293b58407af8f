/*
 * RxJava error consumer that ends a coroutine waiting for a FitCloudDialCustomInfo. It resumes the
 * continuation with the received error, then reports that error through AndroidUtils with
 * AppLogger.
 */
package app.dial.callback

import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import app.util.AppLogger
import app.util.AndroidUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import io.reactivex.functions.Consumer

class CustomDialInfoErrorHandler<T>(
    private val continuation: Continuation<FitCloudDialCustomInfo>
) : Consumer<T> {
    override fun accept(value: T) {
        // T is unchecked, so a value that is not a Throwable makes this cast throw
        // ClassCastException.
        val error = value as Throwable
        continuation.resumeWithException(error)
        AndroidUtils.reportThrowable("requestCustomDialInfo: 请求表盘失败 ", error, AppLogger)
    }
}
