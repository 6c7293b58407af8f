package app.dial.callback

import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import app.util.AppLogger
import common.support.util.shared.AndroidUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import m.d.p0.g_2

class CustomDialInfoErrorHandler<T>(
    private val continuation: Continuation<FitCloudDialCustomInfo>
) : g_2<T> {
    override fun accept(value: T) {
        val error = value as Throwable
        // Resumes before reporting, so the awaiting coroutine gets the error even if reporting
        // throws. A continuation may be resumed only once.
        continuation.resumeWithException(error)
        AndroidUtils.reportThrowable("requestCustomDialInfo: 请求表盘失败 ", error, AppLogger.Companion)
    }
}
