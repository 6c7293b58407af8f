package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import support.outline.LogOutlines;

/**
 * Runs when the paired-device scan timer completes: logs the thread, then ends the scan.
 */
public final class PairedScanCompleteAction implements Action {
    public final AgpsManager scanController;

    @Override
    public final void run() {
        AgpsManager agpsManager = this.scanController;
        AppLogger.instance.log(LogOutlines.builderOf("connectPairedDevice: doOnComplete scanTimerDisposable thread : ")
                .append(Thread.currentThread().getName()).toString());
        agpsManager.finishScan();
    }

    public PairedScanCompleteAction(AgpsManager agpsManager) {
        this.scanController = agpsManager;
    }
}
