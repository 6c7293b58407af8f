/*
 * Consumer of BLE scan results that records each device once in DeviceManager2.scanResults and
 * starts a ScanDeviceTask for it on the scanDevice executor.
 */
package app.device.sync;

import app.util.TaggedExecutor;
import com.polidea.rxandroidble2.scan.ScanResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ScanResultConsumer implements Consumer {
    public final DeviceManager2 manager;

    public ScanResultConsumer(DeviceManager2 deviceManager2) {
        this.manager = deviceManager2;
    }

    @Override
    public final void accept(Object value) {
        DeviceManager2 deviceManager2 = this.manager;
        ScanResult scanResult = (ScanResult) value;
        if (scanResult.getBleDevice() != null) {
            boolean found = false;
            // Duplicates are detected by MAC address, and the loop walks the whole list even after
            // a match is found.
            Iterator<ScanResult> it = deviceManager2.scanResults.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getBleDevice().getMacAddress(), scanResult.getBleDevice().getMacAddress())) {
                    found = true;
                }
            }
            // Only a new address is added and handed off, so a second result from the same device
            // does not start another task.
            if (!found) {
                List<ScanResult> scanResults = deviceManager2.scanResults;
                scanResults.add(scanResult);
                ScanDeviceTask scanDeviceTask = new ScanDeviceTask(deviceManager2, scanResult);
                TaggedExecutor.executor.execute("scanDevice", scanDeviceTask);
            }
        }
    }
}
