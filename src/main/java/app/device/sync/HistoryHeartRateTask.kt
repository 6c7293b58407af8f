package app.device.sync

import io.reactivex.Observable

/**
 * Hands the watch's history heart rates (a list of maps with year, month, day, hour, minute,
 * second and heart) to HeartRateHistoryObserver, which stores the new ones; heartRates travels
 * beside them for the observer.
 */
class HistoryHeartRateTask(
    private val heartRateList: List<HashMap<String, Any>>,
    private val heartRates: ArrayList<HashMap<String, Any>>
) : Runnable {
    override fun run() {
        Observable.just(arrayOf<Any>(heartRateList, heartRates)).subscribe(HeartRateHistoryObserver())
    }
}
