package app.device.sync

/**
 * DialBinInfoObserver's retry: the FitCloud band's dial slot is asked for again while the band is
 * connected and its settings are known.
 */
object DelayedRestartTask : Runnable {
    override fun run() {
        val manager = FitCloudManager.instance
        val config = manager.wristbandConfig ?: return
        if (manager.isConnected()) manager.wristbandManager.requestDialBinInfo().subscribe(DialBinInfoObserver(manager, config))
    }
}
