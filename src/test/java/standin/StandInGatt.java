package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.Manifest;
import android.app.Application;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.connect.ConnectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Puts the stand-in watch behind Robolectric's Bluetooth shadows: its advertising reaches the BLE
 * scanner (advertise); a GATT connection to its address gets the watch's UART service (one write
 * characteristic, one notify characteristic), is accepted at once, hands every value the app
 * writes to StandInWatch.write(CHANNEL, bytes) and delivers what the watch sends on CHANNEL as
 * notifications.
 */
public final class StandInGatt {
    public static final String CHANNEL = "oplayer";
    static final UUID SERVICE = UUID.fromString("4cdabaa0-2cea-c0c1-b38d-a0481ae60a97");
    static final UUID RX = UUID.fromString("4cdabaa1-2cea-c0c1-b38d-a0481ae60a97");
    static final UUID TX = UUID.fromString("4cdabaa2-2cea-c0c1-b38d-a0481ae60a97");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private StandInGatt() {
    }

    /** The watch as a BluetoothDevice the app can connect to. */
    public static BluetoothDevice device() {
        StandInWatch watch = StandInWatch.get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress());
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(watch.getName());
        shadowDevice.setGattConnectionInterceptor(StandInGatt::hookUp);
        return device;
    }

    /**
     * The watch on the air, as a watch of the family of that service advertises itself: its name
     * and the service, in the advertising data Robolectric's BLE scanner hands each scan.
     */
    public static void advertise(UUID service) {
        StandInWatch watch = StandInWatch.get();
        byte[] name = watch.getName().getBytes(StandardCharsets.UTF_8);
        ByteBuffer data = ByteBuffer.allocate(3 + 18 + 2 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        data.put(new byte[]{2, 0x01, 0x06, 17, 0x07}); // flags; the complete list of 128-bit services
        data.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        data.put((byte) (name.length + 1)).put((byte) 0x09).put(name); // the complete local name
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(watch.getAddress());
        ((ShadowBluetoothDevice) Shadow.extract(device)).setName(watch.getName());
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, data.array()));
        Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0L));
    }

    /**
     * A new user binds the watch advertising that service: the connect screen scans, lists it,
     * and the watch's row is tapped. The screen is handed back.
     */
    public static ConnectActivity bindFromScan(UUID service) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        advertise(service);
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // the scan runs on RxAndroidBle's own thread; what it finds comes to the screen's looper
        for (int i = 0; i < 200 && screen.getDevices().isEmpty(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = screen.findViewById(R.id.rv_connect_device);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void hookUp(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);

        BluetoothGattCallback app = shadow.getGattCallback();
        StandInWatch watch = StandInWatch.get();
        // Like a real link, the connection and the write confirmations come back later, on the
        // main looper, not inside the app's call.
        Handler main = new Handler(Looper.getMainLooper());
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                watch.setConnected(newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED);
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                main.post(() -> app.onDescriptorWrite(g, d, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                watch.write(CHANNEL, c.getValue().clone());
                main.post(() -> app.onCharacteristicWrite(g, c, status));
            }
        });
        watch.detach(CHANNEL);
        watch.attach(CHANNEL, data -> {
            tx.setValue((byte[]) data);
            app.onCharacteristicChanged(gatt, tx);
        });
        main.post(gatt::connect);
    }
}
