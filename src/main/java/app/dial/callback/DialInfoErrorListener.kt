/*
 * Error side of an RxJava subscribe that hands a failure to a suspended coroutine: the received
 * value is cast to Throwable and resumed as an exception, then logged.
 */
package app.dial.callback

import app.util.AppLogger
import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DialInfoErrorListener<T>(private val continuation: Continuation<FitCloudDialCustomInfo>) : Consumer<T> {
    override fun accept(it: T) {
        continuation.resumeWithException(it as Throwable)
        AppLogger.log("requestCustomDialInfo: 请求表盘失败 $it")
    }

}
