/*
 * RxJava success consumer that resumes a coroutine waiting for a FitCloudDialCustomInfo with the
 * received value, then logs that value.
 */
package app.dial.callback

import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import app.util.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import io.reactivex.functions.Consumer

class CustomDialInfoSuccessHandler<T>(
    private val continuation: Continuation<FitCloudDialCustomInfo>
) : Consumer<T> {
    override fun accept(value: T) {
        // This cast throws ClassCastException if the value is not a FitCloudDialCustomInfo.
        val info = value as FitCloudDialCustomInfo
        continuation.resume(info)
        AppLogger.log("requestCustomDialInfo: it = $info")
    }
}
