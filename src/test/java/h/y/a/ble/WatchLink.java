package h.y.a.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.bluetooth.manager.FundoBluetoothManager;
import standin.StandInGatt;
import standin.StandInWatch;

/** Test helper: the app's shared OPLAYER link (FundoBluetoothManager) connected to the stand-in watch. */
public final class WatchLink {
    private WatchLink() {
    }

    public static FundoBluetoothManager connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch.get().reset();
        BleConnection connection = new BleConnection(app);
        connection.initialize();
        FundoBluetoothManager link = FundoBluetoothManager.getInstance();
        link.bleConnection = connection;
        link.commandQueue = new CommandQueue(connection);
        link.pendingCommands.clear();
        connection.setCallbacks(link.pendingCommands);
        BluetoothDevice device = StandInGatt.device();
        connection.bluetoothDevice = device;
        new ConnectTask(connection, device).run();
        shadowOf(Looper.getMainLooper()).idle();
        return link;
    }
}
