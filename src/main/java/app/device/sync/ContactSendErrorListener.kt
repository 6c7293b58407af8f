package app.device.sync

import app.util.AppLogger
import io.reactivex.functions.Consumer

/** The error side of the FitCloud contact push: the failure is logged, nothing is retried. */
object ContactSendErrorListener : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        AppLogger.log("联系人发送失败 " + error.message)
    }
}
