/*
 * Handles each result of the scan started by PairedScanStartConsumer. A result counts only when
 * its MAC equals the target address and it has a name. On a match, it sets the searched flag
 * shared with the caller through the same Ref.BooleanRef and converts the result. It then passes a
 * known device type to onDeviceFound, or posts scan_device_mismatch, and finally disposes the
 * scan.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import com.polidea.rxandroidble2.scan.ScanResult;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;

public final class PairedDeviceScanConsumer implements Consumer {
    public final String address;
    public final Ref.BooleanRef searched;
    public final DeviceManager2 owner;

    public PairedDeviceScanConsumer(String address, Ref.BooleanRef searched, DeviceManager2 service){
        this.address=address;
        this.searched=searched;
        this.owner=service;
    }
    @Override
    public final void accept(Object any) {
        String targetAddress=address;
        Ref.BooleanRef searchedRef=searched;
        DeviceManager2 manager=owner;
        ScanResult it = (ScanResult) any;
        AppLogger.instance.log("connectPairedDevice: onNext 设备 " + it.getBleDevice().getName() + "  address " + it.getBleDevice().getMacAddress() + ' ');
        String macAddress = it.getBleDevice().getMacAddress();
        // Null or empty MACs and nameless results are skipped and the scan keeps running; the
        // address comparison is exact string equality, so letter case must match.
        if (!(macAddress == null || macAddress.length() == 0) && Intrinsics.areEqual(targetAddress, macAddress) && it.getBleDevice().getName() != null) {
            // The flag is set before conversion, so the caller sees the device as found even when
            // its type turns out to be DEVICE_UNKNOWN.
            searchedRef.element = true;
            AppLogger.instance.log("connectPairedDevice: searched = " + searchedRef.element);
            BluetoothDeviceInfo bluetoothDeviceInfo = manager.toBluetoothDeviceInfo(it);
            AppLogger.instance.log("connectPairedDevice: bluetoothDeviceInfo " + bluetoothDeviceInfo + ' ');
            if (!Intrinsics.areEqual(bluetoothDeviceInfo.getDeviceType(), "DEVICE_UNKNOWN")) {
                manager.onDeviceFound(bluetoothDeviceInfo);
            } else {
                AppUtils.postMessage("scan_device_mismatch", EventBus.getDefault());
            }

            // Disposing ends the stream, and the doFinally stage then runs ScanFinallyAction to
            // stop the scan and clear this field.
            Disposable scanDisposable = manager.scanDisposable;
            if (scanDisposable != null) {
                scanDisposable.dispose();
            }
        }

    }

}
