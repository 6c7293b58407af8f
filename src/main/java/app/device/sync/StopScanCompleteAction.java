/*
 * RxJava completion action for scanning all devices; it writes a log line and then calls
 * stopScanDevice on the given DeviceManager2.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class StopScanCompleteAction implements Action {
    public final DeviceManager2 manager;

    public StopScanCompleteAction(DeviceManager2 deviceManager2) {
        this.manager = deviceManager2;
    }

    @Override
    public final void run() {
        AppLogger.instance.info("scanAllDevice: doOnComplete  stopScanDevice");
        manager.stopScanDevice();
    }
}
