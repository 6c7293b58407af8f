/*
 * Consumer that ignores its argument and starts one BLE scan for the owning DeviceManager2 unless
 * a scan is already running. The scan uses an empty filter, so any advertiser matches. Its
 * results, errors and completion go to ScanResultConsumer, BleScanErrorHandler and
 * SearchFinishedTask on the main thread.
 */
package app.device.sync;

import com.dradanor.orunningplus.OSportApplication;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.Collection;

import app.util.AppLogger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import support.outline.OutlineSupport;

public final class ScanDevicesAction implements Consumer {
    public final DeviceManager2 owner;

    @Override
    public final void accept(Object value) {
        DeviceManager2 agpsManager = this.owner;
        AppLogger.Companion appLogger = AppLogger.instance;
        appLogger.log("scanAllDevice: doOnSubscribe  scanDevice");
        ScanFilter scanFilter = new ScanFilter.Builder().build();
        appLogger.log(OutlineSupport.newStringBuilder("scanDevice  ").append(agpsManager.isScanning()).toString());
        // While a scan is running, a call starts no second scan; it logs the result count and
        // empties scanResults if it holds anything, and both branches below return.
        if (agpsManager.isScanning()) {
            StringBuilder builder = OutlineSupport.newStringBuilder("正在搜索中  ");
            OutlineSupport.appendListSize(agpsManager.scanResults, builder, appLogger);
            Collection collection = agpsManager.scanResults;
            if (!(collection == null || collection.isEmpty())) {
                agpsManager.scanResults.clear();
                return;
            }
            return;
        }
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(2).setCallbackType(1).build();
        RxBleClient rxBleClient = OSportApplication.rxBleClient;
        Observable<ScanResult> scanBleDevices = rxBleClient.scanBleDevices(scanSettings, scanFilter);
        // The Disposable is kept in scanDisposable so the owner can stop the scan; ScanFinallyTask
        // runs once on completion, error or disposal.
        agpsManager.scanDisposable = scanBleDevices.subscribeOn(m.d.w0.a.c).observeOn(AndroidSchedulers.mainThread()).doFinally(new ScanFinallyTask(agpsManager)).subscribe(new ScanResultConsumer(agpsManager), BleScanErrorHandler.INSTANCE, SearchFinishedTask.INSTANCE);
    }

    public ScanDevicesAction(DeviceManager2 agpsManager) {
        this.owner = agpsManager;
    }
}
