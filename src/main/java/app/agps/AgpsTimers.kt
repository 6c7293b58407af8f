package app.agps

import app.util.AppLogger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The AGPS download's 10-second watch timer (AgpsDownloadClickListener): when it runs out, it
 * logs that the download took that long.
 */
object AgpsTimerNext : Consumer<Long> {
    override fun accept(t: Long) {
        AppLogger.log("AGPS下载超时 ${t}")
    }
}

object AgpsTimerError : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.log("AGPS计时出错 $t")
    }
}

object AgpsTimerComplete : Action {
    override fun run() {
        AppLogger.log("AGPS计时结束")
    }
}
