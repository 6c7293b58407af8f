/*
 * RxJava doFinally action for a scan. It logs, stops the scan on DeviceManager2, then clears
 * scanDisposable so the finished subscription is no longer held.
 */
package app.device.sync;

import app.util.AppLogger;

public final class ScanFinallyTask implements io.reactivex.functions.Action {

    // 属性
    public final DeviceManager2 scanner;

    public ScanFinallyTask(DeviceManager2 scanner) {
        super();
        this.scanner = scanner;
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("scanDevice doFinally ");
        scanner.stopScan();
        scanner.scanDisposable = null;
    }
}
