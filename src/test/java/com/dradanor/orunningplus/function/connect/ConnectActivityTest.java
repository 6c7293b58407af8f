package com.dradanor.orunningplus.function.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The connect screen lists each watch the scan finds once, and a tap binds it through the family in use. */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {
    private final PublishSubject<ScanResult> air = PublishSubject.create();
    private final List<Object> bound = new ArrayList<>();

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void scanListShowsEachWatchOnceAndTapBindsIt() {
        OSportApplication.rxBleClient = new AirClient();
        DeviceManager2.getInstance().setCurrentManager((DeviceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceManager.class}, (p, m, args) -> {
                    if (m.getName().equals("bindBle")) bound.add(args[0]);
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        ActivityController<ConnectActivity> controller = Robolectric.buildActivity(ConnectActivity.class).setup();
        ConnectActivity activity = controller.get();

        air.onNext(result("C0:00:00:00:00:01", "Watch A"));
        air.onNext(result("C0:00:00:00:00:01", "Watch A"));
        air.onNext(result("C0:00:00:00:00:02", null)); // no name: not a watch to offer
        air.onNext(result("C0:00:00:00:00:03", "Watch B"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getDevices().size());

        RecyclerView list = activity.findViewById(R.id.rv_connect_device);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, bound.size());
        BluetoothDeviceInfo info = (BluetoothDeviceInfo) bound.get(0);
        assertEquals("C0:00:00:00:00:03", info.getScanResult().getBleDevice().getMacAddress());
        assertTrue(info.isPair());
        assertTrue(!air.hasObservers()); // the scan stopped
    }

    @Test
    public void scanFailureIsShownAndAConnectedWatchClosesTheScreen() {
        OSportApplication.rxBleClient = new AirClient();
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();

        air.onError(new IllegalStateException("Bluetooth off"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView state = activity.findViewById(R.id.tv_connect_searching);
        assertEquals(activity.getString(R.string.connect_search_error), state.getText().toString());

        EventBus.getDefault().post(new MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_SUCCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static ScanResult result(String mac, String name) {
        RxBleDevice device = (RxBleDevice) Proxy.newProxyInstance(ConnectActivityTest.class.getClassLoader(),
                new Class<?>[]{RxBleDevice.class}, (p, m, args) -> {
                    if (m.getName().equals("getMacAddress")) return mac;
                    if (m.getName().equals("getName")) return name;
                    return null;
                });
        return new ScanResult(device, -60, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null, IsConnectable.CONNECTABLE);
    }

    /** The radio: what the scan hears is what the test puts on the air. */
    private class AirClient extends RxBleClient {
        @Override public Observable<ScanResult> scanBleDevices(ScanSettings s, ScanFilter... f) { return air; }
        @Override public RxBleDevice getBleDevice(String mac) { return null; }
        @Override public Set<RxBleDevice> getBondedDevices() { return null; }
        @Override public Set<RxBleDevice> getConnectedPeripherals() { return null; }
        @Override public Observable<RxBleScanResult> scanBleDevices(UUID... uuids) { return Observable.never(); }
        @Override public BackgroundScanner getBackgroundScanner() { return null; }
        @Override public Observable<State> observeStateChanges() { return Observable.never(); }
        @Override public State getState() { return State.READY; }
        @Override public boolean isScanRuntimePermissionGranted() { return true; }
        @Override public boolean isConnectRuntimePermissionGranted() { return true; }
        @Override public String[] getRecommendedScanRuntimePermissions() { return new String[0]; }
        @Override public String[] getRecommendedConnectRuntimePermissions() { return new String[0]; }
    }
}
