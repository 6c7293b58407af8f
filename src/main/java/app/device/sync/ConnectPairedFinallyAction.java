/*
 * RxJava action for connecting a paired device that logs the current thread and tears down the
 * scan state held in DeviceManager2.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectPairedFinallyAction implements Action {
    public final DeviceManager2 manager;

    public ConnectPairedFinallyAction(DeviceManager2 deviceManager2) {
        this.manager = deviceManager2;
    }

    @Override
    public final void run() {
        AppLogger.instance.info(Intrinsics.stringPlus("connectPairedDevice: doFinally scanDisposable thread : ", Thread.currentThread().getName()));
        manager.clearScanState();
        // The timer field is only set to null here; the scan subscription below is the one that
        // gets disposed, and a null one is skipped.
        manager.timerDisposable = null;
        Disposable disposable = manager.scanDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
