package app.device.sync

/**
 * Hands the watch's history heart rates (maps with date and heart, as PacketParser gives them) to
 * HealthConnectSyncTask, which stores the new ones, tells the Today tabs (UPDATE_TYPE_HR) and
 * writes them to Health Connect; heartRates travels beside them.
 */
class HistoryHeartRateTask(
    private val heartRateList: List<HashMap<String, Any>>,
    private val heartRates: ArrayList<HashMap<String, Any>>
) : Runnable {
    override fun run() {
        HealthConnectSyncTask(heartRateList, ArrayList()).run()
    }
}
