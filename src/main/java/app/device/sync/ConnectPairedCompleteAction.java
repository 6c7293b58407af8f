/*
 * RxJava completion action for connecting a paired device; it logs the current thread name and
 * then stops the device scan on the given DeviceManager2.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectPairedCompleteAction implements Action {
    public final DeviceManager2 manager;

    public ConnectPairedCompleteAction(DeviceManager2 deviceManager2) {
        this.manager = deviceManager2;
    }

    @Override
    public final void run() {
        AppLogger.instance.info(Intrinsics.stringPlus("connectPairedDevice: doOnComplete scanTimerDisposable thread : ", Thread.currentThread().getName()));
        manager.stopScanDevice();
    }
}
