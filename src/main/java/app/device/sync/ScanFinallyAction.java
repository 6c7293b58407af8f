/*
 * Cleans up when the paired-device scan ends by completion, error or disposal. It stops the scan,
 * clears scanDisposable and disposes the manager's timerDisposable if one is set.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class ScanFinallyAction implements Action {
    public final DeviceManager2 owner;

   public ScanFinallyAction(DeviceManager2 service){
        this.owner=service;
    }
    @Override
    public final void run() {
        DeviceManager2 manager=owner;
        AppLogger.instance.log("connectPairedDevice: doFinally scanDisposable thread : " + Thread.currentThread().getName());
        manager.stopScan();
        manager.scanDisposable = null;
       Disposable timerDisposable = manager.timerDisposable;
       if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

}
