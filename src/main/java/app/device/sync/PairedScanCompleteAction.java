/*
 * Completion action for the paired-device scan timer. It logs the name of the current thread and
 * then stops the scan on the DeviceManager2 it was given.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import support.outline.OutlineSupport;

public final class PairedScanCompleteAction implements Action {
    public final DeviceManager2 scanController;

    @Override
    public final void run() {
        AppLogger.instance.log(OutlineSupport.newStringBuilder("connectPairedDevice: doOnComplete scanTimerDisposable thread : ")
                .append(Thread.currentThread().getName()).toString());
        scanController.stopScanDevice();
    }

    public PairedScanCompleteAction(DeviceManager2 agpsManager) {
        this.scanController = agpsManager;
    }
}
