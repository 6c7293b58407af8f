/*
 * Starts the BLE scan when the connection flow is subscribed. It scans through the application's
 * RxBleClient and stores the Disposable in DeviceManager2.scanDisposable. Results go to
 * PairedDeviceScanConsumer with the same target address and searched flag, and ScanFinallyAction
 * runs when the scan ends.
 */
package app.device.sync;

import app.util.AppLogger;
import com.dradanor.orunningplus.OSportApplication;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Subscription;

public final class PairedScanStartConsumer implements Consumer {
    public final DeviceManager2 owner;
    public final String addressStr;
    public final Ref.BooleanRef searched;

   public PairedScanStartConsumer(DeviceManager2 service,String addressStr, Ref.BooleanRef searched){
        this.owner=service;
        this.addressStr=addressStr;
        this.searched=searched;
    }
    @Override
    public final void accept(Object any) {
        DeviceManager2 manager= owner;
     String targetAddress=addressStr;
        Ref.BooleanRef searchedRef=searched;
        Subscription subscription = (Subscription) any;
        AppLogger.instance.log("connectPairedDevice: doOnSubscribe scanTimerDisposable thread : " + Thread.currentThread().getName());
        // An empty filter matches every device, so narrowing to the target happens per result in
        // PairedDeviceScanConsumer.
        ScanFilter scanFilter = new ScanFilter.Builder().build();
        // Mode 2 and callback type 1 are the library's low-latency scan mode and all-matches
        // callback type.
        ScanSettings scanSettings = (new ScanSettings.Builder()).setScanMode(2).setCallbackType(1).build();
        RxBleClient rxBleClient = OSportApplication.rxBleClient;
        // A null client means the lateinit property was never set; the Kotlin helper throws at
        // that point, so throw null is never reached.
        if (rxBleClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBleClient");
            throw null;
        } else {
            Observable<ScanResult> scanObservable = rxBleClient.scanBleDevices(scanSettings, scanFilter);
            // The scan is subscribed on the io scheduler and results arrive on computation. The
            // disposable is stored so PairedDeviceScanConsumer can stop the scan after a match.
            manager.scanDisposable = scanObservable.observeOn(Schedulers.computation()).subscribeOn(Schedulers.io()).doOnSubscribe(ConnectSubscribeConsumer.INSTANCE).doFinally(new ScanFinallyAction(manager)).subscribe(new PairedDeviceScanConsumer(targetAddress, searchedRef, manager), ScanErrorIgnorer.INSTANCE, NoOpTask.INSTANCE);
        }

    }

}
