/*
 * Success side of an RxJava subscribe that resumes a suspended coroutine with the received value
 * cast to FitCloudDialCustomInfo, then logs it; a value of another type fails the cast before
 * resuming.
 */
package app.dial.callback

import app.util.AppLogger
import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DialInfoSuccessListener<T>(private val continuation: Continuation<FitCloudDialCustomInfo>) :
        Consumer<T> {

    override fun accept(it: T) {
        continuation.resume(it as FitCloudDialCustomInfo)
        AppLogger.log("requestCustomDialInfo: it = $it")
    }

}
